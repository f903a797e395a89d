// Stand-in for the translation, sentence and ad services: it listens on 127.0.0.1 as the JVM's HTTP proxy.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.net.Uri;
import android.text.TextUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class StandInServer {
	static final List<String> WORDS = List.of("hello 你好 world 世界 good 好 morning 早上 book 书".split(" "));
	static final String[][] SENTENCES = {{"Practice makes perfect.", "熟能生巧。"}, {"Knowledge is power.", "知识就是力量。"},
			{"Time is money.", "时间就是金钱。"}};
	// id, app name, package, link type, web url
	static final String[][] ADS = {{"1001", "飞读", "", "1", "https://example.com/"}, {"1002", "WordGame", "com.example.wordgame", "2", ""}};
	public final List<String> paths = new Vector<>();
	private final HttpServer server;
	private int nextAd;

	public StandInServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Uri uri = Uri.parse(exchange.getRequestURI().toString());
		String path = uri.getPath(), q = uri.getQueryParameter("q"), host = "http://apt.adsdk.example/";
		paths.add(path);
		Object body = null;
		if (path.equals("/translate") && !TextUtils.isEmpty(q)) {
			StringBuilder out = new StringBuilder();
			for (String word : q.trim().split("\\s+")) {
				int i = WORDS.indexOf(word.toLowerCase());
				out.append(out.length() > 0 ? " " : "").append(i % 2 == 0 ? WORDS.get(i + 1) : word);
			}
			body = Map.of("query", q, "translation", "" + out);
		} else if (path.equals("/daily")) {
			LocalDate today = LocalDate.now();
			String[] sentence = SENTENCES[today.getDayOfYear() % SENTENCES.length];
			body = Map.of("date", "" + today, "content", sentence[0], "note", sentence[1]);
		} else if (path.equals("/api/sdk/connect") && !TextUtils.isEmpty(uri.getQueryParameter("app_id"))
				|| path.equals("/api/sdk/report") && uri.getQueryParameter("ad_id") != null) {
			body = Map.of("code", 0);
		} else if (path.equals("/api/sdk/ad/get")) {
			String[] ad = ADS[nextAd++ % ADS.length];
			body = Map.of("ad_id", ad[0], "campaign_id", "c" + ad[0], "app_name", ad[1], "package_name", ad[2], "link_type", ad[3],
					"web_url", ad[4], "image_url", host + "img/" + ad[0] + ".png", "apk_url", host + "apk/" + ad[0]);
		} else if (path.startsWith("/img/")) {
			body = Files.readAllBytes(Paths.get("stubs/standin", uri.getLastPathSegment()));
		} else if (path.startsWith("/apk/")) {
			body = ("PK\3\4" + path).getBytes(UTF_8);
		}
		byte[] bytes = body instanceof byte[] ? (byte[]) body
				: new JSONObject(body != null ? (Map<?, ?>) body : Map.of("error", "bad request")).toString().getBytes(UTF_8);
		exchange.sendResponseHeaders(body == null ? 400 : 200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
