package com.lorrafen.common.spooler;

import com.lorrafen.common.java.Copy;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Cups
{
    public static Vector getPrinters()
    {
        Vector printers = new Vector();
        try
        {
            // Collects the word that follows each "printer" token in the lpstat output.
            Process p = Runtime.getRuntime().exec("lpstat -p");

            BufferedReader in = new BufferedReader(
                                     new InputStreamReader(
                                                    p.getInputStream()));
            String line = null;

            while ((line = in.readLine()) != null)
            {
                StringTokenizer st = new StringTokenizer(line);
                while(st.hasMoreTokens())
                {
                    String token = st.nextToken();
                    if(token.equalsIgnoreCase("printer"))
                    {
                        // If "printer" is the last token on a line, this throws, and the loop
                        // stops, so only the printers found so far are returned.
                        printers.add(st.nextToken());
                    }
                }
            }
            in.close();
        }
        catch(Exception e){

        }

        return printers;
    }

    public static void PrintRaw(InputStream is, String printer) {
        try
        {
             //do system command
             Process p = Runtime.getRuntime().exec(new String[] {"lp", "-d", printer});

             OutputStream stdin = p.getOutputStream();

             // Sends the stream to lp on standard input; closing it, even after a failure, marks
             // the end of the job.
             try {
                 Copy.copyStream(is, stdin);
                 stdin.flush();
             } finally {
                 stdin.close();
             }

        } catch (IOException ex) {
            Logger.getLogger(Cups.class.getName()).log(Level.SEVERE, null, ex);
            System.err.println(ex);
        }
    }

    public static void PrintRaw(File file, String printer)
    {
        try{
            // "-o raw" is one array element, so lp receives it as a single argument. Waiting for
            // lp keeps jobs sent one after another in that order.
            String[] command = {"lp","-d",printer,"-o raw",file.getAbsolutePath()};
            Runtime.getRuntime().exec(command).waitFor();

        } catch (IOException | InterruptedException ex) {
            Logger.getLogger(Cups.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
