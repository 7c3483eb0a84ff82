/*
 * Exercises MyHttpPostUtility's getResponse overloads against a LocalServer and checks what was
 * sent from the server side. It covers a plain POST, url-encoded forms built from parallel key and
 * value lists or from a map, and multipart bodies with one image or a map of images plus text
 * fields. Each test shuts its server down when it leaves its try block.
 */
package rahul.example.alldemos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MyHttpPostUtilityTest {

	private final MyHttpPostUtility utility = new MyHttpPostUtility();

	@Test
	public void plainPostReturnsTheBodyAndAnErrorStatusThrows() throws Exception {
		try (LocalServer server = new LocalServer()) {
			String url = server.serve("/post", "answer".getBytes(StandardCharsets.UTF_8));
			// The body comes back exactly as served, and the request log shows that the method was
			// POST.
			assertEquals("answer", utility.getResponse(url));
			assertEquals("POST /post", server.requests.get(0));
			try {
				// A path with no registered body gets 404, which must surface as an
				// HttpResponseException carrying that status, not as a returned string.
				utility.getResponse(server.url("/missing"));
				fail();
			} catch (HttpResponseException e) {
				assertEquals(404, e.getStatusCode());
			}
		}
	}

	@Test
	public void listAndMapFormsSendUrlEncodedFields() throws Exception {
		try (LocalServer server = new LocalServer()) {
			String url = server.serve("/form", "ok".getBytes(StandardCharsets.UTF_8));
			// Keys and values pair by index, and the space in the second value must arrive as a
			// plus under form encoding, giving a=1&b=x+y.
			assertEquals("ok", utility.getResponse(url, new ArrayList<>(Arrays.asList("a", "b")),
					new ArrayList<>(Arrays.asList("1", "x y"))));
			assertTrue(server.lastContentType.startsWith("application/x-www-form-urlencoded"));
			assertEquals("a=1&b=x+y", server.lastBody);
			// A map with one entry keeps the body to a single field, so its order cannot vary.
			HashMap<String, String> fields = new HashMap<>();
			fields.put("city", "Vadodara");
			utility.getResponse(url, fields);
			assertEquals("city=Vadodara", server.lastBody);
		}
	}

	@Test
	public void multipartFormsSendImagesAndFields() throws Exception {
		try (LocalServer server = new LocalServer()) {
			String url = server.serve("/upload", "ok".getBytes(StandardCharsets.UTF_8));
			HashMap<String, String> fields = new HashMap<>();
			fields.put("name", "Ann");
			// ByteArrayBody pairs the bytes with a file name, which appears in the part header.
			ByteArrayBody image = new ByteArrayBody("PIXELS".getBytes(StandardCharsets.UTF_8), "a.jpg");
			assertEquals("ok", utility.getResponse(url, image, fields));
			assertTrue(server.lastContentType.startsWith("multipart/form-data"));
			// With a single image the part is named photo, whatever the file name.
			assertTrue(server.lastBody.contains("name=\"photo\"; filename=\"a.jpg\""));
			assertTrue(server.lastBody.contains("PIXELS"));
			// The CRLF CRLF separates a part's headers from its value, so this checks the field's
			// value as well as its name.
			assertTrue(server.lastBody.contains("name=\"name\"\r\n\r\nAnn"));
			HashMap<String, ByteArrayBody> images = new HashMap<>();
			images.put("front", image);
			images.put("back", new ByteArrayBody(new byte[] { 'B' }, "b.jpg"));
			// With a map of images, each map key becomes the name of its part.
			assertEquals("ok", utility.getResponse(url, images, fields));
			assertTrue(server.lastBody.contains("name=\"front\"; filename=\"a.jpg\""));
			assertTrue(server.lastBody.contains("name=\"back\"; filename=\"b.jpg\""));
			assertTrue(server.lastBody.contains("name=\"name\"\r\n\r\nAnn"));
		}
	}
}
