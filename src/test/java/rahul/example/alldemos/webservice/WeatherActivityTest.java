/*
 * Drives WeatherActivity under Robolectric with a fixed GPS fix, a fake geocoder and a LocalServer
 * in place of the weather service. pointApiAt swaps the server's address into API. On the main
 * path the activity reads the fix, geocodes it to a locality, toasts it, posts the city to the
 * service and fills the current reading and five forecast columns from the JSON answer. It loads
 * icons through ImageLoader and picks a background from the temperature. Other tests cover no
 * connection, no address and no location provider.
 */
package rahul.example.alldemos.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rahul.example.alldemos.LocalServer;
import rahul.example.alldemos.R;
import rahul.example.alldemos.imageloader.FileCache;

/**
 * Registers CityGeocoder in place of Geocoder for every test here, so geocoding returns what the
 * test chose.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherActivityTest.CityGeocoder.class)
public class WeatherActivityTest {

	/** The host's geocoding service: every position is in locality, or none; the last one asked is kept. */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		/**
		 * Static, so a test can set and read these while the activity calls the shadow instance;
		 * setUp resets both before each test.
		 */
		static double[] asked;
		static String locality;

		/**
		 * Replaces the real method. maxResults is ignored, and at most one address is returned.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			asked = new double[] { latitude, longitude };
			if (locality == null) {
				return Collections.emptyList();
			}
			// Only the locality is set, so any other address part comes back empty.
			Address address = new Address(Locale.US);
			address.setLocality(locality);
			return Collections.singletonList(address);
		}
	}

	private final Context app = RuntimeEnvironment.getApplication();
	private final LocationManager location = (LocationManager) app
			.getSystemService(Context.LOCATION_SERVICE);

	@Before
	public void setUp() {
		// The GPS provider is enabled with a fix of 22.3, 73.2, which is what the geocoder is
		// expected to receive.
		Location position = new Location(LocationManager.GPS_PROVIDER);
		position.setLatitude(22.3);
		position.setLongitude(73.2);
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// The simulated fix must be available when GpsLocationTracker first asks, since the
		// geocoder check right after setup depends on it.
		shadowOf(location).simulateLocation(position);
		// Static state survives between tests, so it is reset here.
		CityGeocoder.asked = null;
		CityGeocoder.locality = "Vadodara";
	}

	@Test
	public void showsTheCityWeatherAndFiveForecastDays() throws Exception {
		try (LocalServer server = new LocalServer()) {
			// Every icon in the answer uses this one url, which lets the test check that
			// ImageLoader fetches it only once.
			String icon = server.serve("/icon.png", LocalServer.image());
			server.serve("/weather", weatherJson(icon, 33));
			pointApiAt(server);
			WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
			// Geocoding happens during setup, so the position can be checked at once, before any
			// network reply.
			assertEquals(22.3, CityGeocoder.asked[0], 1e-9);
			assertEquals(73.2, CityGeocoder.asked[1], 1e-9);
			// The toast shows the geocoded locality.
			assertEquals("Vadodara", ShadowToast.getTextOfLatestToast());
			// The temperature view fills only after the background request answers, so the looper
			// is pumped until it has text.
			LocalServer.waitUntil(() -> text(activity, R.id.txtTemprature).length() > 0);
			// The city becomes the q parameter appended to the HOST prefix, followed by the fixed
			// query parts; the method is POST.
			assertEquals("POST /weather?q=Vadodara&format=json&num_of_days=5&key=YOUR_API_KEY",
					server.requests.get(0));
			// Display strings are built from the raw JSON text: temp_C 33 becomes 33 °C and
			// humidity 40 becomes Humidity 40%.
			assertEquals("33 °C", text(activity, R.id.txtTemprature));
			assertEquals("Humidity 40%", text(activity, R.id.txtHumidity));
			assertEquals("Sunny", text(activity, R.id.txtWeatherDesc));
			// Speed and the 16-point direction are joined, so 11 and NW give Wind 11 km/h NW; the
			// degrees are not shown.
			assertEquals("Wind 11 km/h NW", text(activity, R.id.txtWindDirection));
			// The city line and the title come from the answer's request query, not from the
			// geocoder's locality.
			assertEquals("Vadodara, India", text(activity, R.id.txtCityName));
			assertEquals("Vadodara, India", activity.getSupportActionBar().getTitle());
			// At 33 degrees the background is the sunny drawable.
			assertEquals(R.drawable.sunny, background(activity));

			// Moving the main looper clock on 10 seconds lets any delayed main-thread work run,
			// after which the forecast layer must be visible.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			int[] columns = { R.id.ll_forecast_1, R.id.ll_forecast_2, R.id.ll_forecast_3,
					R.id.ll_forecast_4, R.id.ll_forecast_5 };
			// Each column's abbreviation is derived from its forecast date in weatherJson.
			String[] days = { "Mon", "Tue", "Wed", "Thu", "Fri" };
			assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_forecast_layer).getVisibility());
			for (int i = 0; i < 5; i++) {
				View column = activity.findViewById(columns[i]);
				assertEquals(View.VISIBLE, column.getVisibility());
				assertEquals(days[i], text(column, R.id.txtDayAbr));
				// Column i shows tempMaxC 30+i and tempMinC 20+i, so column 2 shows 32 and 22.
				assertEquals(String.valueOf(30 + i), text(column, R.id.txtMaxTemp));
				assertEquals(String.valueOf(20 + i), text(column, R.id.txtMinTemp));
				ImageView small = column.findViewById(R.id.imgWeatherIconSmall);
				// ImageLoader sets each small icon asynchronously, so each one is waited for.
				LocalServer.waitUntil(() -> small.getDrawable() != null);
			}
			ImageView big = activity.findViewById(R.id.imgWeatherIcon);
			LocalServer.waitUntil(() -> big.getDrawable() != null);
			// Six views show one icon url: it is fetched once, then read from the file cache.
			assertEquals(1, server.requests.stream().filter(r -> r.endsWith("/icon.png")).count());
			// The cache file name depends only on the url, so a new FileCache finds the same file.
			assertTrue(new FileCache(app).getFile(icon).exists());

			// At 35 both background rules match and hot, set last, wins. The city goes URL-encoded.
			server.serve("/weather", weatherJson(icon, 35));
			// A locality with a space checks the encoding: it must go out as %20, not as the plus
			// sign of form encoding.
			CityGeocoder.locality = "New Delhi";
			WeatherActivity hot = Robolectric.buildActivity(WeatherActivity.class).setup().get();
			LocalServer.waitUntil(() -> text(hot, R.id.txtTemprature).length() > 0);
			assertEquals(R.drawable.hot, background(hot));
			assertTrue(server.requests.contains(
					"POST /weather?q=New%20Delhi&format=json&num_of_days=5&key=YOUR_API_KEY"));
		}
	}

	@Test
	public void noConnectionOrNoAddressFetchesNothing() throws Exception {
		try (LocalServer server = new LocalServer()) {
			pointApiAt(server);
			// With no address found, the activity must not call the service, but the geocoder is
			// still asked with the fix.
			CityGeocoder.locality = null;
			Robolectric.buildActivity(WeatherActivity.class).setup();
			assertEquals(22.3, CityGeocoder.asked[0], 1e-9);

			ConnectivityManager connectivity = (ConnectivityManager) app
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Second case, offline: the toast must be the internet alert and the geocoder must not
			// be asked at all, so the connectivity check comes before geocoding.
			shadowOf(connectivity).setActiveNetworkInfo(null);
			CityGeocoder.asked = null;
			WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
			assertEquals(activity.getString(R.string.alert_internet), ShadowToast.getTextOfLatestToast());
			assertNull(CityGeocoder.asked);
			// Neither case sent a request to the server.
			assertTrue(server.requests.isEmpty());
		}
	}

	@Test
	public void noLocationOffersTheSettings() {
		// With both providers off, GpsLocationTracker.canGetLocation returns false, and the
		// activity shows the settings dialog.
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The button click is delivered through the main looper, so idle runs it before the
		// started activity is checked.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());
	}

	private static void pointApiAt(LocalServer server) throws Exception {
		// HOST is a private static field of API and is set through reflection. The prefix ends in
		// ? so the activity's query follows it directly.
		Field host = API.class.getDeclaredField("HOST");
		host.setAccessible(true);
		host.set(null, server.url("/weather?"));
	}

	private static String text(Object parent, int id) {
		// Accepts a forecast column view or the activity, so one lookup serves both the columns
		// and the main screen.
		View view = parent instanceof View ? ((View) parent).findViewById(id)
				: ((WeatherActivity) parent).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private static int background(WeatherActivity activity) {
		// getCreatedFromResId tells which drawable resource the background was made from, for
		// example R.drawable.sunny.
		return shadowOf(activity.findViewById(R.id.rootWeather).getBackground()).getCreatedFromResId();
	}

	/** An answer of the weather service: the current condition, the city and five days. */
	private static byte[] weatherJson(String icon, int tempC) {
		// Shared by the current condition and every day, so all of them have the same description,
		// icon url and wind.
		String common = "'weatherDesc':[{'value':'Sunny'}],'weatherIconUrl':[{'value':'" + icon
				+ "'}],'winddir16Point':'NW','winddirDegree':'315','windspeedKmph':'11'";
		StringBuilder days = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			// Day i gets tempMaxC 30+i and tempMinC 20+i; the Fahrenheit values are all 0.
			days.append(i == 0 ? "" : ",").append(String.format(Locale.US, "{'date':'2026-12-%d',"
					+ "'tempMaxC':'%d','tempMaxF':'0','tempMinC':'%d','tempMinF':'0',%s}",
					14 + i, 30 + i, 20 + i, common));
		}
		// Only temp_C changes between calls, and the request query gives the city shown as the
		// title.
		String json = "{'data':{'current_condition':[{'cloudcover':'0','humidity':'40',"
				+ "'observation_time':'06:00 AM','temp_C':'" + tempC + "','temp_F':'91'," + common
				+ "}],'request':[{'query':'Vadodara, India','type':'City'}],'weather':[" + days + "]}}";
		// The JSON is written with single quotes for readability and turned into double quotes
		// here, so no value may contain a quote of its own.
		return json.replace('\'', '"').getBytes(StandardCharsets.UTF_8);
	}
}
