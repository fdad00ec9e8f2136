// Stands in for the sticker and effect pack download server, which can't be had here: a tiny
// HTTP/1.0 file server on 127.0.0.1 that answers GET /PATH with the file PATH under its root
// folder (404 when there is none). Start it on port 0 (a free port) and point the app's setting
// "download_server" (util.AppConfig) at baseUrl().
package packserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class PackServer implements Runnable {

    private final File root;
    private final ServerSocket socket;
    private final Thread thread;

    public PackServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        this.socket = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
        this.thread = new Thread(this, "PackServer");
        thread.setDaemon(true);
        thread.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                serve(client);
            } catch (IOException e) {
                // A closed server socket ends the loop; a broken client is dropped.
            }
        }
    }

    private void serve(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            line.append((char) c);
        }
        // Skip the headers: they end with an empty line.
        int run = 0;
        while (run < 2 && (c = in.read()) != -1) {
            run = c == '\n' ? run + 1 : (c == '\r' ? run : 0);
        }
        String[] parts = line.toString().trim().split(" ");
        OutputStream out = client.getOutputStream();
        File file = parts.length > 1 && parts[0].equals("GET")
                ? new File(root, parts[1].split("\\?")[0]).getCanonicalFile() : null;
        if (file == null || !file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
            out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            return;
        }
        out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + file.length()
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        try (InputStream body = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = body.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        out.flush();
    }

    public void stop() throws IOException {
        socket.close();
    }
}
