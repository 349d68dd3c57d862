/*
 * Converts a java.util.Date to a JDBC Date, Time or Timestamp by copying its epoch milliseconds; a
 * null argument throws NullPointerException.
 */
package com.lorrafen.common.java;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class DateUtil {

    public static final Date utilDateToSqlDate(java.util.Date utilDate) {
        return new Date(utilDate.getTime());
    }

    public static final Time utilDateToSqlTime(java.util.Date utilDate) {
        return new Time(utilDate.getTime());
    }

    public static final Timestamp utilDateToSqlTimestamp(java.util.Date utilDate) {
        return new Timestamp(utilDate.getTime());
    }
}
