/*
 * Sends raw bytes to the first CUPS queue through Cups and through JavaPrint. It then checks,
 * through the job files the stub printer writes, that those exact bytes arrived as one new job.
 * Counting the jobs before sending lets newJobs return only the jobs this test produced.
 */
package com.lorrafen.common.spooler;

import static com.lorrafen.testsupport.ProgramDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Cups and JavaPrint against the CUPS queues; each job is checked at the printer stand-in.
 */
class SpoolerTest {

    @Test
    void cupsPrintsAStreamRaw() throws Exception {
        int before = jobCount(PRINTER_A);
        Cups.PrintRaw(new ByteArrayInputStream("stream bytes".getBytes()), PRINTER_A);
        assertEquals(List.of("stream bytes"), newJobs(PRINTER_A, before, 1));
    }

    @Test
    void javaPrintListsTheQueuesAndPrintsAFileRaw(@TempDir Path dir) throws Exception {
        // Both configured queues must be among the printers the system reports.
        assertTrue(JavaPrint.getPrinters().containsAll(List.of(PRINTER_A, PRINTER_B)));
        Path file = Files.writeString(dir.resolve("job.prn"), "java print bytes");
        int before = jobCount(PRINTER_A);
        JavaPrint.PrintRaw(file.toFile(), PRINTER_A);
        assertEquals(List.of("java print bytes"), newJobs(PRINTER_A, before, 1));
    }
}
