/*
 * Holds one current weather reading as strings, numbers included, so any arithmetic needs parsing
 * first. The field names match the keys of a current_condition entry in the weather service's JSON
 * answer.
 */
package rahul.example.alldemos.entity;

public class Weather {

	private String cloudcover;
	private String humidity;
	private String observation_time;
	/**
	 * Celsius and Fahrenheit are stored separately as text, and nothing here converts one into the
	 * other.
	 */
	private String temp_C;
	private String temp_F;
	/**
	 * Wind direction comes both as a 16-point compass label, such as NW, and as degrees, each in
	 * its own field.
	 */
	private String winddir16Point;
	private String winddirDegree;
	private String windspeedKmph;
	private String weatherDesc;
	private String weatherIconUrl;

	public void setCloudcover(String cloudcover) {
		this.cloudcover = cloudcover;
	}

	/**
	 * Returns the raw text as sent, for example 40 with no percent sign; the display adds the
	 * unit.
	 */
	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public void setObservation_time(String observation_time) {
		this.observation_time = observation_time;
	}

	public String getTemp_C() {
		return temp_C;
	}

	public void setTemp_C(String temp_C) {
		this.temp_C = temp_C;
	}

	public void setTemp_F(String temp_F) {
		this.temp_F = temp_F;
	}

	public String getWinddir16Point() {
		return winddir16Point;
	}

	public void setWinddir16Point(String winddir16Point) {
		this.winddir16Point = winddir16Point;
	}

	public void setWinddirDegree(String winddirDegree) {
		this.winddirDegree = winddirDegree;
	}

	public String getWindspeedKmph() {
		return windspeedKmph;
	}

	public void setWindspeedKmph(String windspeedKmph) {
		this.windspeedKmph = windspeedKmph;
	}

	/**
	 * Holds the description text only, for example Sunny.
	 */
	public String getWeatherDesc() {
		return weatherDesc;
	}

	public void setWeatherDesc(String weatherDesc) {
		this.weatherDesc = weatherDesc;
	}

	public String getWeatherIconUrl() {
		return weatherIconUrl;
	}

	public void setWeatherIconUrl(String weatherIconUrl) {
		this.weatherIconUrl = weatherIconUrl;
	}
}
