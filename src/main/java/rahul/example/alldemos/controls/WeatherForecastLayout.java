/*
 * Compound view for one forecast column: it inflates the weather_column layout into itself, then
 * setWeather fills the day label, the maximum and minimum temperatures and the icon from a
 * WeatherForecast, passing the icon URL to ImageLoader.
 */
package rahul.example.alldemos.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rahul.example.alldemos.R;
import rahul.example.alldemos.entity.WeatherForecast;
import rahul.example.alldemos.imageloader.ImageLoader;

public class WeatherForecastLayout extends LinearLayout {

	private WeatherForecast mWeatherForecast; 
	
	private TextView txtMaxTemp;
	
	private TextView txtMinTemp;
	
	private TextView txtDay;
	
	private ImageView imgTempIcon;
	
	private ImageLoader mImageLoader;

	/**
	 * Provides only the XML-inflation constructor signature, so the view can be created from a
	 * layout file; inflating with attachToRoot true adds the children to this layout, which lets
	 * findViewById find them.
	 */
	public WeatherForecastLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.weather_column,
				this, true);
		mImageLoader = new ImageLoader(context);
		txtMaxTemp = (TextView) findViewById(R.id.txtMaxTemp);
		txtMinTemp = (TextView) findViewById(R.id.txtMinTemp);
		txtDay = (TextView) findViewById(R.id.txtDayAbr);
		imgTempIcon = (ImageView) findViewById(R.id.imgWeatherIconSmall);
	}
	
	public void setWeather(WeatherForecast mWeatherForecast){
		this.mWeatherForecast=mWeatherForecast;
		
		// The date string must be in yyyy-MM-dd form; it is reformatted with pattern EEE into the
		// short weekday name, such as Mon, in the default locale.
		SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = inFormat.parse(mWeatherForecast.getDate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		SimpleDateFormat outFormat = new SimpleDateFormat("EEE");
		String shortDayName = outFormat.format(date);
		txtDay.setText(shortDayName);
		txtMaxTemp.setText(mWeatherForecast.getTempMaxC());
		txtMinTemp.setText(mWeatherForecast.getTempMinC());
		
		
		
		mImageLoader.DisplayImage(mWeatherForecast.getWeatherIconUrl(), imgTempIcon);
		
	}

}
