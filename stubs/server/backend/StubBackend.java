/*
 * Stand-in for the app's backend: a small HTTP file server on this machine that serves one folder
 * (stubs/www: the data version code, the database, the images and the contact page). It answers
 * GET requests only, with 404 for anything that is not a file in that folder.
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StubBackend {

    /** Serves root on localhost at port until the returned server is stopped. */
    public static HttpServer start(int port, File root) throws IOException {
        final File base = root.getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // getPath() gives the decoded path, so "rann%20of%20kutch" names the folder "rann of kutch"
            File file = new File(base, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean served = exchange.getRequestMethod().equals("GET") && file.isFile()
                    && file.getPath().startsWith(base.getPath() + File.separator);
            if (served) {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Usage: StubBackend [port] [folder]; by default 8089 and stubs/www. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File root = new File(args.length > 1 ? args[1] : "stubs/www");
        start(port, root);
        System.out.println("Serving " + root + " on http://localhost:" + port + "/");
    }
}
