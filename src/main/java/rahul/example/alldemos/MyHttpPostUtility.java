/*
 * Sends HTTP POST requests through the Apache HttpClient and returns the response body as a
 * string. The five getResponse overloads differ only in the body: none, form fields from parallel
 * lists, form fields from a map, or a multipart body with one or several binary parts plus text
 * parts. Each call builds a fresh client and request and stores them in the httpClient and
 * httpPost fields, so those fields hold whatever the latest call set. Exceptions from building or
 * executing the request reach the caller unchanged.
 */
package rahul.example.alldemos;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MyHttpPostUtility
{
	String tag;
	/**
	 * Part name under which the single-image overload attaches its binary body.
	 */
	final String USER_IMAGE="photo";
	HttpClient httpClient;
	HttpPost httpPost;

	
	public MyHttpPostUtility()
	{
		// The tag is the fully qualified class name; only the no-body overload logs with it.
		tag = this.getClass().getName();
	}	
	public String getResponse(String URL) throws Exception
	{
		httpClient = new DefaultHttpClient();
		httpPost = new HttpPost(URL);

		try
		{
			// BasicResponseHandler returns the entity body as text for a success status and throws
			// HttpResponseException when the status is 300 or higher, so callers see non-success
			// replies as exceptions.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String response = httpClient.execute(httpPost, responseHandler);
			Log.i(tag, "Response:: " + response);
			return response;
		}
		catch (Exception e)
		{
			throw e;
		}

	}
	public String getResponse(String URL, ArrayList<String> arr_key, ArrayList<String> arr_value) throws Exception {

		httpClient = new DefaultHttpClient();
		httpPost = new HttpPost(URL);

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					arr_key.size());
			// Keys and values pair by index: a key list of size 2 reads values 0 and 1, so a
			// shorter value list throws IndexOutOfBoundsException and extra values are ignored.
			for (int i = 0; i < arr_key.size(); i++) {
				nameValuePairs.add(new BasicNameValuePair(arr_key.get(i), arr_value.get(i)));
			}

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String response = httpClient.execute(httpPost, responseHandler);
			return response;
		} catch (Exception e) {
			throw e;
		}

	}
	public String getResponse(String URL, HashMap<String, String> hashmap_key_value)throws Exception
	{
		httpClient = new DefaultHttpClient();
		httpPost = new HttpPost(URL);
		
		try
		{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(hashmap_key_value.size());
			String key, value;
			// HashMap iteration order is unspecified, so the form fields may be sent in any order;
			// each pair is also printed to standard output.
			Iterator<String> myVeryOwnIterator = hashmap_key_value.keySet().iterator();
			while(myVeryOwnIterator.hasNext())
			{
				key=myVeryOwnIterator.next();
				value=hashmap_key_value.get(key);
				System.out.println("Key: "+key+" Value: "+value);
				nameValuePairs.add(new BasicNameValuePair(key, value));
			}
			
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String response = httpClient.execute(httpPost, responseHandler);
			return response;
		}
		catch (Exception e) {
			throw e;
		}
		
	}
	
	
	public String getResponse(String URL,ByteArrayBody image, HashMap<String,String> hashmap_key_value) throws Exception
	{
		httpClient = new DefaultHttpClient();
		httpPost = new HttpPost(URL);
		try
		{			
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			// A null image is skipped, and only the text parts are sent.
			if(image!=null)
			reqEntity.addPart(USER_IMAGE,image);
			
			String key, value;
			Iterator<String> myVeryOwnIterator = hashmap_key_value.keySet().iterator();
			while(myVeryOwnIterator.hasNext())
			{
				key=myVeryOwnIterator.next();
				value=hashmap_key_value.get(key);
				System.out.println("Key: "+key+" Value: "+value);
				reqEntity.addPart(key, new StringBody(value));
			}
			httpPost.setEntity(reqEntity);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String response = httpClient.execute(httpPost, responseHandler);
			return response;
		}
		
		catch (Exception e) {
			throw e;
		}

	}

	/**
	 * Binary parts are added first under their map keys, then the text parts, each group in map
	 * iteration order.
	 */
	public String getResponse(String URL,HashMap<String,ByteArrayBody> hasjmap_imgKey_imgBody, HashMap<String,String> hashmap_key_value) throws Exception
	{
		httpClient = new DefaultHttpClient();
		httpPost = new HttpPost(URL);
		try
		{			
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

			String imgKey;
			ByteArrayBody imgValue;
			Iterator<String> myImageIterator = hasjmap_imgKey_imgBody.keySet().iterator();
			while(myImageIterator.hasNext())
			{
				imgKey=myImageIterator.next();
				imgValue=hasjmap_imgKey_imgBody.get(imgKey);
				System.out.println("Key: (image upload folder)"+imgKey+" Value: (ByteArrayBody)"+imgValue);
				reqEntity.addPart(imgKey,imgValue);
			}
			
			
			String key, value;			
			Iterator<String> myVeryOwnIterator = hashmap_key_value.keySet().iterator();
			while(myVeryOwnIterator.hasNext())
			{
				key=myVeryOwnIterator.next();
				value=hashmap_key_value.get(key);
				System.out.println("Key: "+key+" Value: "+value);
				reqEntity.addPart(key, new StringBody(value));
			}
			httpPost.setEntity(reqEntity);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			String response = httpClient.execute(httpPost, responseHandler);
			return response;
		}
		
		catch (Exception e) {
			throw e;
		}
		
	}
}
