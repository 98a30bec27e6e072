/*
 * Shows a grid of remote entries and a button that leads on to the main screen. When a network is
 * connected at creation, onCreate creates the three lists and fetchJsonData POSTs to
 * AppLinks.firstApiUrl; the response goes to parseResponse, which fills the lists and builds the
 * grid. Offline, the grid is hidden and no request is made. The button calls d(), then after 2500
 * ms calls c() and opens TopStudio_MainActivity, while back presses do nothing here.
 */
package dradetra.xvideoplayer.hdvideoplayer.TopStudio_splash;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dradetra.xvideoplayer.hdvideoplayer.R;

import unnamed.AppLinks;
import unnamed.BaseActivity;
import unnamed.ThumbnailAdapter;

public class TopStudio_SkipActivity extends BaseActivity {
    /**
     * Created only in the online branch of onCreate, which is also the only path to fetchJsonData
     * and so to parseResponse.
     */
    private ArrayList<String> imageUrls;
    private ArrayList<String> imageNames;
    private ArrayList<String> imagePaths;

    CircularProgressButton loadButton;
    GridView imageGrid;
    private RequestQueue requestQueue;

    private void parseResponse(JSONObject response){
        try {
            // Expects a top-level "api" array of objects, each with the string fields image, name
            // and path.
            JSONArray imageArray = response.getJSONArray("api");

            for (int i = 0 ; i < imageArray.length(); i++) {
                JSONObject imageObj = imageArray.getJSONObject(i);
                // All three fields are read before any is added, so the lists grow together and
                // index i in the grid matches imagePaths.get(i) when clicked.
                String image = imageObj.getString("image");
                String name = imageObj.getString("name");
                String path = imageObj.getString("path");
                imageUrls.add(image);
                imageNames.add(name);
                imagePaths.add(path);
            }

        } catch (JSONException e) {
            // A malformed item ends the loop: if item 2 lacks "path", items 0 and 1 stay in the
            // lists and the grid below shows just those two.
            e.printStackTrace();
        }

        // The adapter gets only URLs and names; the paths stay in this class for the click
        // handler.
        ThumbnailAdapter adapter = new ThumbnailAdapter(this, imageUrls, imageNames);
        imageGrid.setAdapter(adapter);

        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The path string is used as the URI of an ACTION_VIEW intent, so whichever app
                // handles that URI decides what opens.
                intent.setData(Uri.parse(imagePaths.get(i)));
                startActivity(intent);
            }
        });

    }

    private boolean isNetworkAvailable(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo !=null && networkInfo.isConnected();
    }

    private void fetchJsonData() {
        // A POST with a null body; the response must parse as a JSON object, or the error listener
        // runs.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, AppLinks.firstApiUrl, (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Responce11111 ", "> " + response);
                parseResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, whether network, server or parse, shows this same message.
                Toast.makeText(TopStudio_SkipActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();

            }
        });

        // Adding request to request queue; onDestroy stops the queue's threads
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Empty body with no super call, so back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topstudio_skip);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        loadButton = findViewById(R.id.btn_id);


        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadButton.d();

                Handler handler = new Handler();
                // Each tap posts its own delayed start, so two taps open the main screen twice;
                // this activity is not finished and stays beneath it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadButton.c();
                        startActivity(new Intent(TopStudio_SkipActivity.this, TopStudio_MainActivity.class));
                    }
                }, 2500);
            }
        });

        imageGrid = findViewById(R.id.gridView);

        // Connectivity is checked once here, and the lists exist only in this branch.
        if(isNetworkAvailable()){
            imageGrid.setVisibility(View.VISIBLE);
            imageUrls = new ArrayList<>();
            imageNames = new ArrayList<>();
            imagePaths = new ArrayList<>();
            fetchJsonData();
        } else {
            imageGrid.setVisibility(View.GONE);
        }
    }
}
