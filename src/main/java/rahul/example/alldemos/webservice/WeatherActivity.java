/*
 * Shows the current weather and a five-day forecast for the device's locality. Each resume checks
 * location and connectivity, reverse-geocodes the coordinates to a city and starts FetchWeather.
 * FetchWeather downloads the JSON on a worker thread, then parses it and fills the views on the UI
 * thread. Shared Animation instances drive the reveal. The start of the header fade hides the five
 * day layouts. The end of the fade shows the forecast layer and slides in day 1, and each slide's
 * end starts the next, through day 5.
 */
package rahul.example.alldemos.webservice;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rahul.example.alldemos.Global;
import rahul.example.alldemos.GpsLocationTracker;
import rahul.example.alldemos.MyHttpPostUtility;
import rahul.example.alldemos.R;
import rahul.example.alldemos.controls.WeatherForecastLayout;
import rahul.example.alldemos.entity.Weather;
import rahul.example.alldemos.entity.WeatherForecast;
import rahul.example.alldemos.imageloader.ImageLoader;
import rahul.example.alldemos.managers.NetworkManager;

public class WeatherActivity extends ActionBarActivity implements
		Animation.AnimationListener {

	private LinearLayout rootLayout;
	private TextView txtTemp;
	private TextView txtCity;
	private TextView txtHumidity;
	private TextView txtWeatherDesc;
	private TextView txtWindDirection;
	private ImageView imgWeatherIcon;
	/**
	 * Fade-in shared by the header views and the root layout. Its start hides the day layouts, and
	 * its end starts the forecast chain.
	 */
	private Animation mAnimation;
	/**
	 * Each day has its own instance, so onAnimationEnd can tell by identity which day finished.
	 * mLTRAnimation5 never gets a listener, so the chain stops after day 5.
	 */
	private Animation mLTRAnimation1;
	private Animation mLTRAnimation2;
	private Animation mLTRAnimation3;
	private Animation mLTRAnimation4;
	private Animation mLTRAnimation5;
	/**
	 * Has no listener, so the end of the forecast layer's fade triggers nothing.
	 */
	private Animation mFadeInAnim;
	private MyHttpPostUtility mHttpPostUtility;
	/**
	 * After parsing, holds only the last entry of current_condition.
	 */
	private Weather mWeather;
	private LinearLayout tempLayout;
	private LinearLayout ll_forecastLayer;
	private ImageLoader mImageLoader;
	private ArrayList<WeatherForecast> mWeatherForecasts;
	private WeatherForecast mForcast;
	private WeatherForecastLayout forecastLayoutDay1;
	private WeatherForecastLayout forecastLayoutDay2;
	private WeatherForecastLayout forecastLayoutDay3;
	private WeatherForecastLayout forecastLayoutDay4;
	private WeatherForecastLayout forecastLayoutDay5;
	private GpsLocationTracker mLocationTracker;
	private ListView listWeatherForcast;

	@Override
	protected void onStart() {
		Global.animateRightToLeft(WeatherActivity.this);
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather);
		// Placeholder title until onPostExecute replaces it with the "query" from the response.
		getSupportActionBar().setTitle("Vadodara, India");
		mLocationTracker = new GpsLocationTracker(WeatherActivity.this);
		// Must run before the listener calls below, because initUI is where the animation fields
		// are first loaded.
		initUI();
		mAnimation.setAnimationListener(this);
		mLTRAnimation1.setAnimationListener(this);
		mLTRAnimation2.setAnimationListener(this);
		mLTRAnimation3.setAnimationListener(this);
		mLTRAnimation4.setAnimationListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// check if GPS enabled
		if (mLocationTracker.canGetLocation()) {
			if (NetworkManager.getInstance().isConnectedToInternet()) {
				// get Geocoder
				Geocoder geocoder = new Geocoder(this, Locale.getDefault());
				List<Address> addressList;
				try {
					// get city name
					addressList = geocoder.getFromLocation(
							mLocationTracker.getLatitude(),
							mLocationTracker.getLongitude(), 1);
					// Null or empty when no address is known for the location: nothing is fetched.
					if (addressList != null && !addressList.isEmpty()) {
						String cityName = addressList.get(0).getLocality();
						Global.showAlert(Global.Alerts.CUSTOM_MESSAGE, cityName);
						new FetchWeather(cityName).execute();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				Global.showAlert(Global.Alerts.INTERNET, null);
			}
		} else {
			mLocationTracker.showSettingsAlert();
		}
	}

	/**
	 * Loads the animations and views. The temperature block and the forecast layer start invisible
	 * and become visible only after data arrives.
	 */
	private void initUI() {
		mAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		mLTRAnimation1 = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_left);
		mLTRAnimation2 = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_left);
		mLTRAnimation3 = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_left);
		mLTRAnimation4 = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_left);
		mLTRAnimation5 = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_left);
		mFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		mImageLoader = new ImageLoader(this);
		rootLayout = (LinearLayout) findViewById(R.id.rootWeather);
		txtTemp = (TextView) findViewById(R.id.txtTemprature);
		txtCity = (TextView) findViewById(R.id.txtCityName);
		txtHumidity = (TextView) findViewById(R.id.txtHumidity);
		txtWeatherDesc = (TextView) findViewById(R.id.txtWeatherDesc);
		txtWindDirection = (TextView) findViewById(R.id.txtWindDirection);
		imgWeatherIcon = (ImageView) findViewById(R.id.imgWeatherIcon);
		tempLayout = (LinearLayout) findViewById(R.id.ll_temp_layout);
		tempLayout.setVisibility(View.INVISIBLE);
		ll_forecastLayer = (LinearLayout) findViewById(R.id.ll_forecast_layer);
		ll_forecastLayer.setVisibility(View.INVISIBLE);
		forecastLayoutDay1 = (WeatherForecastLayout) findViewById(R.id.ll_forecast_1);
		forecastLayoutDay2 = (WeatherForecastLayout) findViewById(R.id.ll_forecast_2);
		forecastLayoutDay3 = (WeatherForecastLayout) findViewById(R.id.ll_forecast_3);
		forecastLayoutDay4 = (WeatherForecastLayout) findViewById(R.id.ll_forecast_4);
		forecastLayoutDay5 = (WeatherForecastLayout) findViewById(R.id.ll_forecast_5);
	}

	/**
	 * doInBackground stores the raw response in a field on a worker thread, and onPostExecute
	 * reads it on the UI thread. If the request throws, response stays null and onPostExecute
	 * changes nothing.
	 */
	private class FetchWeather extends AsyncTask<Void, Void, Void> {
		private JSONObject json;
		private String cityName;
		private String response;

		public FetchWeather(String cityName) {
			this.cityName = cityName;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				response = new MyHttpPostUtility().getResponse(API
						.getWeather(cityName));
				Log.e("alldemos", response);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			JSONArray json_current_condition;
			JSONArray json_request;
			JSONArray json_weather_forcast;
			if (response != null) {
				try {
					// If the text is not valid JSON, json stays null and all parsing is skipped.
					json = new JSONObject(response);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// getting different kind of arrays
				if (json != null) {
					JSONObject jsonData;
					try {
						// A missing "data", "current_condition", "request" or "weather" key throws
						// JSONException. The single catch at the end then skips every later
						// update, including the forecast.
						jsonData = json.getJSONObject("data");
						json_current_condition = jsonData
								.getJSONArray("current_condition");
						json_request = jsonData.getJSONArray("request");
						json_weather_forcast = jsonData.getJSONArray("weather");
						// filling current condition
						if (json_current_condition != null) {
							// mWeather is replaced on each pass, so only the last entry is shown.
							// The inner loops also keep just the last description and the last
							// icon URL.
							for (int i = 0; i < json_current_condition.length(); i++) {
								mWeather = new Weather();
								mWeather
										.setCloudcover(json_current_condition
												.getJSONObject(i).getString(
														"cloudcover"));

								mWeather.setHumidity(json_current_condition
										.getJSONObject(i).getString("humidity"));

								mWeather.setObservation_time(json_current_condition
										.getJSONObject(i).getString(
												"observation_time"));
								mWeather.setTemp_C(json_current_condition
										.getJSONObject(i).getString("temp_C"));
								mWeather.setTemp_F(json_current_condition
										.getJSONObject(i).getString("temp_F"));
								mWeather
										.setWinddir16Point(json_current_condition
												.getJSONObject(i).getString(
														"winddir16Point"));
								mWeather
										.setWinddirDegree(json_current_condition
												.getJSONObject(i).getString(
														"winddirDegree"));
								mWeather.setWindspeedKmph(json_current_condition
										.getJSONObject(i).getString(
												"windspeedKmph"));
								JSONArray weatherDescArray = json_current_condition
										.getJSONObject(i).getJSONArray(
												"weatherDesc");
								for (int j = 0; j < weatherDescArray.length(); j++) {
									mWeather
											.setWeatherDesc(weatherDescArray
													.getJSONObject(j).getString(
															"value"));
								}
								JSONArray weatherIconArray = json_current_condition
										.getJSONObject(i).getJSONArray(
												"weatherIconUrl");
								for (int j = 0; j < weatherIconArray.length(); j++) {
									mWeather.setWeatherIconUrl(weatherIconArray
											.getJSONObject(j).getString("value"));
								}
							}
							// Worked values: 33 gives sunny, and 36 gives hot. At 35 both
							// conditions hold and hot is applied second, so it wins. At 30 or
							// below the background is left unchanged.
							int curr_temp = Integer.parseInt(mWeather.getTemp_C());
							if (curr_temp <= 35 && curr_temp > 30) {
								rootLayout.setBackgroundResource(R.drawable.sunny);
							}
							if (curr_temp >= 35) {
								rootLayout.setBackgroundResource(R.drawable.hot);
							}
							// start animation
							rootLayout.startAnimation(mAnimation);
							txtTemp.setText(String.format(getResources()
									.getString(R.string.labelTemp), mWeather
									.getTemp_C()));
							txtTemp.startAnimation(mAnimation);
							txtHumidity.setCompoundDrawablesWithIntrinsicBounds(
									getResources().getDrawable(
											R.drawable.humidity), null, null,
									null);
							txtHumidity
									.setText(String.format(getResources()
											.getString(R.string.labelHumidity),
											mWeather.getHumidity()));
							txtHumidity.startAnimation(mAnimation);
							txtWeatherDesc
									.setText(mWeather.getWeatherDesc());
							txtWeatherDesc.startAnimation(mAnimation);
							txtWindDirection.setCompoundDrawablesWithIntrinsicBounds(
									getResources().getDrawable(R.drawable.wind),
									null, null, null);
							txtWindDirection.setText(String.format(
									getResources()
											.getString(R.string.labelWind),
									mWeather.getWindspeedKmph(), mWeather
											.getWinddir16Point()));
							txtWindDirection.startAnimation(mAnimation);
							mImageLoader.DisplayImage(mWeather.getWeatherIconUrl(),
									imgWeatherIcon);
							imgWeatherIcon.startAnimation(mAnimation);
							// Becomes visible here for the first time, having been hidden in
							// initUI.
							tempLayout.setVisibility(View.VISIBLE);
							tempLayout.startAnimation(mAnimation);
						}
						if (json_request != null) {
							// Each request entry overwrites the title and the city label, so the
							// last query shown wins.
							for (int i = 0; i < json_request.length(); i++) {
								String cityName = json_request.getJSONObject(i)
										.getString("query");
								getSupportActionBar().setTitle(cityName);
								txtCity.setText(cityName);
								txtCity.startAnimation(mAnimation);
							}
						}
						if (json_weather_forcast != null) {
							// A new list is built on every fetch, with entries in response order.
							mWeatherForecasts = new ArrayList<WeatherForecast>();
							for (int i = 0; i < json_weather_forcast.length(); i++) {
								mForcast = new WeatherForecast();
								mForcast
								.setDate(json_weather_forcast
										.getJSONObject(i).getString(
												"date"));
								mForcast.setTempMaxC(json_weather_forcast
										.getJSONObject(i).getString(
												"tempMaxC"));
								mForcast.setTempMaxF(json_weather_forcast
										.getJSONObject(i).getString(
												"tempMaxF"));
								mForcast.setTempMinC(json_weather_forcast
										.getJSONObject(i).getString(
												"tempMinC"));
								mForcast.setTempMinF(json_weather_forcast
										.getJSONObject(i).getString(
												"tempMinF"));
								mForcast
										.setWinddir16Point(json_weather_forcast
												.getJSONObject(i).getString(
														"winddir16Point"));
								mForcast
										.setWinddirDegree(json_weather_forcast
												.getJSONObject(i).getString(
														"winddirDegree"));
								mForcast.setWindspeedKmph(json_weather_forcast
										.getJSONObject(i).getString(
												"windspeedKmph"));
								JSONArray weatherDescArray = json_weather_forcast
										.getJSONObject(i).getJSONArray(
												"weatherDesc");
								for (int j = 0; j < weatherDescArray.length(); j++) {
									mForcast
											.setWeatherDesc(weatherDescArray
													.getJSONObject(j).getString(
															"value"));
								}
								JSONArray weatherIconArray = json_weather_forcast
										.getJSONObject(i).getJSONArray(
												"weatherIconUrl");
								for (int j = 0; j < weatherIconArray.length(); j++) {
									mForcast.setWeatherIconUrl(weatherIconArray
											.getJSONObject(j).getString("value"));
								}
								mWeatherForecasts.add(mForcast);
							}
							if (mWeatherForecasts != null
									&& mWeatherForecasts.size() > 0) {
								// Day layouts take list entries 0 to 4 in order, so day N shows
								// the entry at index N-1.
								forecastLayoutDay1.setWeather(mWeatherForecasts.get(0));
								forecastLayoutDay2.setWeather(mWeatherForecasts.get(1));
								forecastLayoutDay3.setWeather(mWeatherForecasts.get(2));
								forecastLayoutDay4.setWeather(mWeatherForecasts.get(3));
								forecastLayoutDay5.setWeather(mWeatherForecasts.get(4));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == mAnimation) {
			ll_forecastLayer.setVisibility(View.VISIBLE);
			ll_forecastLayer.startAnimation(mFadeInAnim);
			forecastLayoutDay1.setVisibility(View.VISIBLE);
			forecastLayoutDay1.startAnimation(mLTRAnimation1);
		} else if (animation == mLTRAnimation1) {
			forecastLayoutDay2.setVisibility(View.VISIBLE);
			forecastLayoutDay2.startAnimation(mLTRAnimation2);
		} else if (animation == mLTRAnimation2) {
			forecastLayoutDay3.setVisibility(View.VISIBLE);
			forecastLayoutDay3.startAnimation(mLTRAnimation3);
		} else if (animation == mLTRAnimation3) {
			forecastLayoutDay4.setVisibility(View.VISIBLE);
			forecastLayoutDay4.startAnimation(mLTRAnimation4);
		} else if (animation == mLTRAnimation4) {
			forecastLayoutDay5.setVisibility(View.VISIBLE);
			forecastLayoutDay5.startAnimation(mLTRAnimation5);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == mAnimation) {
			forecastLayoutDay1.setVisibility(View.INVISIBLE);
			forecastLayoutDay2.setVisibility(View.INVISIBLE);
			forecastLayoutDay3.setVisibility(View.INVISIBLE);
			forecastLayoutDay4.setVisibility(View.INVISIBLE);
			forecastLayoutDay5.setVisibility(View.INVISIBLE);
		}
	}
}
