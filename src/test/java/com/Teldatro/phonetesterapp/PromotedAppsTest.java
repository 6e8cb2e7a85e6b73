/*
 * Checks that both promoted-app adapters bind a name and an image for each entry and pass the row
 * position to their click listener. Also checks that ResultList.parseJSON builds one
 * ApplicationItem for each element of the feed's "application" array. Each adapter gets its own
 * RecyclerView, and its second row is fetched through HistoryTest.row. Images come from a local
 * resource through Picasso, which loads off the main thread, so the test waits in real time as
 * well as advancing the main looper.
 */
package com.Teldatro.phonetesterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.firebase.adapter.ExitAppsAdapter;
import com.Teldatro.phonetesterapp.firebase.adapter.StartScreenListAdapter;
import com.Teldatro.phonetesterapp.firebase.model.ApplicationItem;
import com.Teldatro.phonetesterapp.firebase.model.ImageUploadInfo;
import com.Teldatro.phonetesterapp.firebase.model.ResultList;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The lists of promoted apps and the parsing of their feed.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {

    @Test
    public void rowsShowNameImageAndReportTheirPosition() throws InterruptedException {
        // Registering PicassoProvider gives Picasso the context it needs before any adapter asks
        // it to load.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        List<ImageUploadInfo> apps = new ArrayList<>();
        for (String name : new String[]{"Compass", "Torch"}) {
            ImageUploadInfo info = new ImageUploadInfo();
            info.imageName = name;
            // An android.resource Uri naming an app drawable by id keeps the image load on the
            // device, with no network.
            info.imageURL = "android.resource://" + app.getPackageName() + "/" + R.drawable.ic_gps;
            apps.add(info);
        }
        List<Object> clicked = new ArrayList<>();
        // Records each clicked view's tag, which is where the adapters are expected to put the row
        // position.
        View.OnClickListener listener = view -> clicked.add(view.getTag());
        RecyclerView.Adapter<?>[] adapters = {new StartScreenListAdapter(app, apps, listener), new ExitAppsAdapter(app, apps, listener)};
        int[] nameIds = {R.id.ImageNameTextView, R.id.tvName};

        for (int a = 0; a < adapters.length; a++) {
            RecyclerView list = new RecyclerView(app);
            list.setLayoutManager(new LinearLayoutManager(app));
            list.setAdapter(adapters[a]);
            View row = HistoryTest.row(list, 1);
            assertEquals("Torch", ((TextView) row.findViewById(nameIds[a])).getText().toString());
            ImageView image = row.findViewById(R.id.imageView);
            // Up to 100 rounds of a 20 ms real sleep, each followed by 250 ms of looper time, give
            // Picasso's background load about two seconds to post its result to the main thread.
            for (int wait = 0; wait < 100 && image.getDrawable() == null; wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            assertNotNull("image loaded by Picasso", image.getDrawable());
            clicked.clear();
            image.performClick();
            // Row 1 was the one bound, so exactly one click with the Integer tag 1 must be
            // recorded; the list is cleared first because both adapters share it.
            assertEquals(Arrays.asList((Object) 1), clicked);
        }
    }

    @Test
    public void feedParsesItsApplicationList() {
        // Three empty objects are enough, since only the array's length and element type are
        // checked.
        ResultList result = ResultList.parseJSON("{\"application\":[{},{},{}]}");
        assertEquals(3, result.getApplication().size());
        assertTrue(result.getApplication().get(2) instanceof ApplicationItem);
    }
}
