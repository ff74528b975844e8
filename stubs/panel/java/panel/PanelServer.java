// Stand-in for the station's web panel, https://radio-panel.example/station/: an HTTPS server on
// 127.0.0.1:443 serving a data folder. The JVM finds it by stubs/panel/hosts and trusts it by
// trust.p12 (pom.xml's argLine); keytool made trust.p12 and its key, panel.p12.
package panel;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PanelServer {

    private static HttpsServer server;
    private static Path data;

    // From now on serves folder: ApiRadio.php?get_temas=true from temas.json, ?get_equipe=true
    // from equipe.json, api.php from radio.json, upload/... from its files; else a 404.
    public static synchronized void serve(String folder) throws Exception {
        data = Paths.get(folder);
        if (server != null) return;
        char[] password = "panelpass".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream("stubs/panel/panel.p12"), password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("PKIX");
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/station/", exchange -> {
            URI uri = exchange.getRequestURI();
            String call = uri.getPath().replaceFirst("/station/+", "");
            String query = call.equals("ApiRadio.php") ? uri.getQuery() : "";
            Path file = data.resolve("get_temas=true".equals(query) ? "temas.json"
                    : "get_equipe=true".equals(query) ? "equipe.json"
                    : call.equals("api.php") ? "radio.json" : call.startsWith("upload/") ? call : "-");
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
