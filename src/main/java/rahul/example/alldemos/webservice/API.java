package rahul.example.alldemos.webservice;

import android.net.Uri;

public class API {
	private static String app_key = "YOUR_API_KEY";
	private static String HOST = "http://api.worldweatheronline.com/free/v1/weather.ashx?";
	public static String getWeather(String cityName) {
		// HOST is part of the format string, so a '%' in it would be taken as a specifier.
		// The city is URL-encoded. "Vadodara" gives
		// "...weather.ashx?q=Vadodara&format=json&num_of_days=5&key=...".
		return String.format(HOST + "q=%s&format=json&num_of_days=5&key=%s", Uri.encode(cityName), app_key);
	}
}
