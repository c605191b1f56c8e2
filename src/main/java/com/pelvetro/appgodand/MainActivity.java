/*
 * Lets the user paste a post link, asks a backend through Retrofit for the video links behind it,
 * and saves a chosen video into the app's files folder. The download button trims the typed text
 * and hands it to fetch, which picks an endpoint by substrings of the link. Instagram replies are
 * saved at once. Twitter and Facebook replies fill the list with one row per quality, and tapping
 * a row starts a download. All three lookups share the callback built by reply, which writes any
 * failure or server error into the message view.
 */
package com.pelvetro.appgodand;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvetro.appgodand.adapters.FacebookQualityAdapter;
import com.pelvetro.appgodand.adapters.TwitterQualityAdapter;
import com.pelvetro.appgodand.models.FacebookResponse;
import com.pelvetro.appgodand.models.InstagramResponse;
import com.pelvetro.appgodand.models.TwitterResponse;
import com.pelvetro.appgodand.retrofit.ApiInterface;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Function;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends Activity {

    /**
     * Built once in onCreate and used by both fetch and download, so neither can run before
     * onCreate.
     */
    private ApiInterface apiInterface;
    private TextView message;
    /**
     * Shows the quality choices; each successful Twitter or Facebook reply replaces its adapter.
     */
    private RecyclerView qualities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EditText link = findViewById(R.id.link);
        message = findViewById(R.id.message);
        qualities = findViewById(R.id.qualities);
        qualities.setLayoutManager(new LinearLayoutManager(this));
        // The callback executor posts every onResponse and onFailure to the UI thread, which is
        // why the callbacks below can set view text directly.
        apiInterface = new Retrofit.Builder().baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(this::runOnUiThread).build().create(ApiInterface.class);
        // Trimming lets a pasted link with surrounding spaces still parse to its host.
        findViewById(R.id.download).setOnClickListener(v -> fetch(link.getText().toString().trim()));
    }

    private void fetch(String url) {
        // The host is sent along with the link; Uri gives null here when the text has no scheme,
        // as in "x.com/u".
        String host = Uri.parse(url).getHost();
        // These are plain substring tests checked in this order, so any link matching neither
        // branch goes to the Facebook endpoint.
        if (url.contains("instagram")) {
            apiInterface.getInstagramVideo(url, host).enqueue(reply(InstagramResponse::getError,
                    reply -> download(reply.getVideo())));
        } else if (url.contains("twitter") || url.contains("x.com")) {
            apiInterface.getTwitterVideo(url, host).enqueue(reply(TwitterResponse::getError, reply ->
                    qualities.setAdapter(new TwitterQualityAdapter(this, reply.getVideos(),
                            position -> download(reply.getVideos().get(position).getUrl())))));
        } else {
            apiInterface.getFacebookVideo(url, host).enqueue(reply(FacebookResponse::getError, reply ->
                    qualities.setAdapter(new FacebookQualityAdapter(this, reply.getFb_url(),
                            position -> download(reply.getFb_url().get(position).getUrl())))));
        }
    }

    /**
     * Builds one callback for any reply type: error pulls the server's error text out of a reply,
     * and show handles a reply without one. For example, a body of {"error":"No video"} puts "No
     * video" in the message and never calls show.
     */
    private <T> Callback<T> reply(Function<T, String> error, Consumer<T> show) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T reply = response.body();
                // Retrofit leaves the body null for non-2xx responses, so the HTTP status message
                // is shown instead.
                if (reply == null) {
                    message.setText(response.message());
                } else if (error.apply(reply) != null) {
                    message.setText(error.apply(reply));
                } else {
                    show.accept(reply);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network failures and unreadable replies, such as malformed JSON, end here, and
                // the exception text is shown.
                message.setText(t.toString());
            }
        };
    }

    /** Saves the file into the app's files folder off the UI thread. */
    private void download(String fileUrl) {
        // The request is executed synchronously, so it must stay off the main thread.
        new Thread(() -> {
            String text;
            try {
                Response<ResponseBody> response = apiInterface.downloadFileWithDynamicUrlSync(fileUrl).execute();
                // Turning a non-2xx status into an exception sends it through the same catch path,
                // which shows the status message.
                if (!response.isSuccessful()) throw new IOException(response.message());
                // The file is named after the last path segment of the link, so ".../b.mp4"
                // becomes files/b.mp4, and a later download with the same name writes over it.
                File file = new File(getFilesDir(), Uri.parse(fileUrl).getLastPathSegment());
                // Try-with-resources closes both the response body and the file, even if writeAll
                // throws.
                try (ResponseBody body = response.body(); BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeAll(body.source());
                }
                text = file.getPath();
            } catch (Exception e) {
                text = e.toString();
            }
            // A lambda needs an effectively final copy, and text is assigned on two paths.
            String shown = text;
            // Views may only be changed on the UI thread, so the result is posted back there.
            runOnUiThread(() -> message.setText(shown));
        }).start();
    }
}
