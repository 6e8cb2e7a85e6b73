/*
 * Shows the saved test history as a one-column list and lets the user open an entry, delete one
 * entry, or delete them all. onCreate wires the toolbar, looks up the list views and binds the
 * adapter. The click handlers then read or change the static history list owned by
 * Teldatro_TestingActivity and refresh that same adapter. A single delete writes the shortened
 * list back through DBB under Share.TESTING_HISTORY_LIST, while delete-all clears the DBB store
 * and the list. With a connected network, the interstitial ad held in a static field of
 * Teldatro_SplashActivity is shown, or created and loaded if none exists yet.
 */
package com.Teldatro.phonetesterapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.adapter.Teldatro_HistoryAdapter;
import com.Teldatro.phonetesterapp.common.DBB;
import com.Teldatro.phonetesterapp.common.Share;
import com.Teldatro.phonetesterapp.firebase.Activity.Teldatro_SplashActivity;
import com.facebook.ads.InterstitialAd;

/**
 * Lists test history from the shared static list
 * Teldatro_TestingActivity.teldatroTestingHistoryModels. The adapter wraps that same list, so
 * changes to it show once notifyDataSetChanged runs.
 */
public class Teldatro_HistoryActivity extends AppCompatActivity {

    /**
     * Log tag, used as the prefix of each log message on this screen.
     */
    String TAG = Teldatro_HistoryActivity.class.getSimpleName();
    /**
     * Context for dialogs and DBB instances inside the inner listener classes, where `this` would
     * refer to the listener instead.
     */
    Teldatro_HistoryActivity activity;

    TextView tv_no_history;
    RecyclerView rv_history;
    Teldatro_HistoryAdapter teldatroHistoryAdapter;
    /**
     * Assigned in initViews and used there only to log the stored history; the delete handlers
     * build their own DBB instances.
     */
    DBB tinydb;
    ImageView iv_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        activity = this;
        // Order matters: setToolBar assigns iv_delete and findViews assigns the list views, and
        // initViews uses both.
        setToolBar();
        findViews();
        initViews();

        // If the shared interstitial exists it is shown; otherwise a new one is created and only
        // loaded here, so nothing is shown on that visit.
        if (NETWORKONOFF()) {
            if (Teldatro_SplashActivity.FacebookAd != null) {
                Teldatro_SplashActivity.FacebookAd.show();
            } else {
                Teldatro_SplashActivity.FacebookAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial));
                Teldatro_SplashActivity.FacebookAd.loadAd();
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Toolbar back arrow; it acts the same as the system back button.
     */
    class BackPress implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Delete-all handler: nothing is cleared until the user confirms, and setDeleteButtonAlpha
     * disables the button while the list is empty.
     */
    class Deletes implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.alert_dialog);
            builder.setTitle(getResources().getString(R.string.delete_all_msg));
            builder.setPositiveButton(R.string.yes, new ConfirmDeleteAllListener())
                    .setNegativeButton(R.string.no, new CancelDeleteAllListener());
            android.app.AlertDialog dialog = builder.create();
            dialog.show();


        }

        /**
         * Storage is cleared before the in-memory list, then the empty list is rebound and the
         * empty-state text shown; setDeleteButtonAlpha then sees size 0 and dims the button.
         */
        class ConfirmDeleteAllListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                new DBB(activity).clear();
                Teldatro_TestingActivity.teldatroTestingHistoryModels.clear();
                teldatroHistoryAdapter.notifyDataSetChanged();
                rv_history.setAdapter(teldatroHistoryAdapter);
                rv_history.setVisibility(View.GONE);
                tv_no_history.setVisibility(View.VISIBLE);
                setDeleteButtonAlpha();
            }
        }

        /**
         * Declining only resets Share.isDeleted; the history stays untouched.
         */
        class CancelDeleteAllListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Share.isDeleted = false;
            }
        }
    }

    private void setToolBar() {
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_back.setOnClickListener(new BackPress());
        iv_delete.setOnClickListener(new Deletes());

    }

    private void findViews() {
        tv_no_history = (TextView) findViewById(R.id.tv_no_history);
        rv_history = (RecyclerView) findViewById(R.id.rv_history);
    }

    /**
     * Chooses between the list and the no-history text from the list size: size 0 makes the text
     * visible and the list GONE, any other size the reverse. The adapter receives the list object
     * itself plus the click and long-press callbacks.
     */
    private void initViews() {
        tinydb = new DBB(activity);
        setDeleteButtonAlpha();
        rv_history.setHasFixedSize(true);
        // A GridLayoutManager with span count 1 lays the items out as a single vertical column.
        rv_history.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        if (Teldatro_TestingActivity.teldatroTestingHistoryModels.size() == 0) {
            tv_no_history.setVisibility(View.VISIBLE);
            rv_history.setVisibility(View.GONE);
        } else {
            tv_no_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.VISIBLE);
        }
        // Logs the stored list only; the rows shown come from the static list, not from this read.
        Log.e(TAG + "==>", "tinydb.getListObject(Share.TESTING_HISTORY_LIST)::" + tinydb.getListObject(Share.TESTING_HISTORY_LIST));
        teldatroHistoryAdapter = new Teldatro_HistoryAdapter(this, Teldatro_TestingActivity.teldatroTestingHistoryModels, new ItemClick(), new ItemLongPress());
        rv_history.setAdapter(teldatroHistoryAdapter);
    }

    class ItemClick implements Teldatro_HistoryAdapter.OnClickListener {

        @Override
        public void onItemClick(View view, int position) {
            nextActivity(position);
        }
    }

    /**
     * Routes by the entry's test name. A "Run all Tests" entry passes its time through the static
     * Share.time instead of an Intent extra; any other entry passes its index as the "position"
     * extra, which Teldatro_HistoryDetailActivity uses to index the same static list.
     */
    private void nextActivity(int position) {
        if (Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getTest_name().
                equals("Run all Tests")) {
            Log.e(TAG + "--->", "inside if run all test");
            Intent intent = new Intent(activity, Teldatro_RunAllTestHistoryActivity.class);
            Share.time = Teldatro_TestingActivity.teldatroTestingHistoryModels.get(position).getTime();
            startActivity(intent);
        } else {
            Log.e(TAG + "--->", "inside else");
            Intent intent = new Intent(activity, Teldatro_HistoryDetailActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * A long press opens a custom dialog with a delete row; tapping that row closes it and opens a
     * yes/no confirmation for this position.
     */
    class ItemLongPress implements Teldatro_HistoryAdapter.OnLongPressListener {

        @Override
        public void onItemLongPress(View view, final int position) {
            // `position` is final so the nested confirm listener can capture it and remove the row
            // that was long-pressed.
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.delete_dialog);

            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            LinearLayout ll_delete = (LinearLayout) dialog.findViewById(R.id.ll_delete);
            ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG + "--->", "Teldatro_TestingActivity.teldatroTestingHistoryModels size::" + Teldatro_TestingActivity.teldatroTestingHistoryModels.size());
                    dialog.cancel();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.alert_dialog);
                    builder.setTitle(getResources().getString(R.string.delete_msg));
                    builder.setPositiveButton(R.string.yes, new ConfirmDeleteListener())
                            .setNegativeButton(R.string.no, new CancelDeleteListener());
                    android.app.AlertDialog dialog = builder.create();
                    dialog.show();

                }

                // Removes by index, then saves the whole remaining list, so storage matches memory
                // after each single delete. Example: with 3 entries and position 1, 2 entries
                // remain, the list stays visible and the delete button stays enabled.
                class ConfirmDeleteListener implements DialogInterface.OnClickListener {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Marks in shared state that a single entry was removed.
                        Share.isDeleted = true;
                        DBB dbb = new DBB(activity);
                        Teldatro_TestingActivity.teldatroTestingHistoryModels.remove(position);
                        setDeleteButtonAlpha();
                        if (Teldatro_TestingActivity.teldatroTestingHistoryModels.size() == 0) {
                            rv_history.setVisibility(View.GONE);
                            tv_no_history.setVisibility(View.VISIBLE);
                        }
                        dbb.putListObject(Share.TESTING_HISTORY_LIST, Teldatro_TestingActivity.teldatroTestingHistoryModels);
                        teldatroHistoryAdapter.notifyDataSetChanged();
                        rv_history.setAdapter(teldatroHistoryAdapter);
                    }
                }

                // Does nothing; the confirmation closes and the entry stays.
                class CancelDeleteListener implements DialogInterface.OnClickListener {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }
            });

            dialog.show();
        }
    }

    /**
     * The delete button follows the list size: empty makes it half-transparent (0.5) and disabled,
     * otherwise fully opaque and enabled. It runs at startup and after each kind of deletion.
     */
    private void setDeleteButtonAlpha() {
        if (Teldatro_TestingActivity.teldatroTestingHistoryModels.size() == 0) {
            iv_delete.setAlpha(0.5f);
            iv_delete.setEnabled(false);
        } else {
            iv_delete.setAlpha(1f);
            iv_delete.setEnabled(true);
        }
    }

    /**
     * True only when an active network exists and reports connected; a null active network gives
     * false.
     */
    private boolean NETWORKONOFF() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
