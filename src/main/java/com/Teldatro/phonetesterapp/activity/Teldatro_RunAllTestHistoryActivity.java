/*
 * Shows the saved results of a run-all test pass, read back from the DBB store. initViews opens
 * the store, reads the list saved under the current Share.time value and passes it to
 * Teldatro_RunAllTestHistoryAdapter in a one-column list. The back button returns to the previous
 * screen.
 */
package com.Teldatro.phonetesterapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.adapter.Teldatro_RunAllTestHistoryAdapter;
import com.Teldatro.phonetesterapp.common.DBB;
import com.Teldatro.phonetesterapp.common.Share;

import java.util.ArrayList;

public class Teldatro_RunAllTestHistoryActivity extends AppCompatActivity {

    Teldatro_RunAllTestHistoryActivity activity;
    RecyclerView rv_run_all_result;
    TextView tv_no_history;
    DBB tinydb;
    String TAG = "Teldatro_RunAllTestHistoryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_all_test_result);
        activity = this;
        setToolBar();
        findViews();
        initViews();
    }

    private void setToolBar() {
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new BackPress());
    }

    private void findViews() {
        rv_run_all_result = findViewById(R.id.rv_run_all_result);
    }

    private void initViews() {
        // The store is created with this activity as its context before the read below needs it.
        tinydb = new DBB(activity);
        rv_run_all_result.setHasFixedSize(true);
        rv_run_all_result.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

        // The in-memory run-all list from Teldatro_TestingActivity is only logged here. The rows
        // below come from the stored data.
        Log.e("TAG", "runAllHistoryModelArrayList :==>" + Teldatro_TestingActivity.runAllHistoryModelArrayList);

        // This is a raw ArrayList, so whatever getListObjectRunAllFinal returns can be passed to
        // the adapter without a cast.
        ArrayList runAllHistories = new ArrayList<>();

        // The key must match the one Teldatro_RunAllTestResultActivity writes with
        // putListObjectRunAllFinal. A different Share.time reads a different entry.
        runAllHistories.addAll(tinydb.getListObjectRunAllFinal(String.valueOf(Share.time)));

        Log.e(TAG + "===>", "runAllHistories:::" + runAllHistories);

        // The adapter uses the application context, not the activity, to build its rows.
        rv_run_all_result.setAdapter(new Teldatro_RunAllTestHistoryAdapter(getApplicationContext(), runAllHistories));
    }

    class BackPress implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
