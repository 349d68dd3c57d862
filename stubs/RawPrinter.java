/*
 * Stand-in for the printer, which is a device: a raw network printer on a loopback port, as
 * CUPS's socket:// backend talks to it. Each connection is one job; its bytes are stored as
 * job-NNNN.prn in the folder given, numbered in the order the jobs arrive.
 *
 * Run: java RawPrinter.java PORT FOLDER
 */
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class RawPrinter {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path folder = Files.createDirectories(Path.of(args[1]));
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("listening on port " + port);
            for (int n = countJobs(folder) + 1; ; n++) {
                try (Socket socket = server.accept(); InputStream in = socket.getInputStream()) {
                    // Written under a hidden name first, so a reader never sees half a job.
                    Path part = folder.resolve(String.format(".job-%04d.part", n));
                    Files.copy(in, part, StandardCopyOption.REPLACE_EXISTING);
                    Files.move(part, folder.resolve(String.format("job-%04d.prn", n)),
                            StandardCopyOption.ATOMIC_MOVE);
                }
            }
        }
    }

    private static int countJobs(Path folder) throws Exception {
        try (var files = Files.list(folder)) {
            return (int) files.filter(f -> f.getFileName().toString().startsWith("job-")).count();
        }
    }
}
