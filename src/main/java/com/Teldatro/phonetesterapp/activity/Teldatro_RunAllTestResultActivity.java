/*
 * Shows the results of the run-all test pass just finished and saves them. If
 * Teldatro_TestingActivity.runAllHistoryModelArrayList has entries, initViews adds a history entry
 * for the run, stores the results in DBB under Share.time and lists them through
 * Teldatro_RunAllTestResultAdapter. If the list is empty, it shows the no-history text and saves
 * nothing. The history entry and the stored results share the same Share.time value.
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
import com.Teldatro.phonetesterapp.adapter.Teldatro_RunAllTestResultAdapter;
import com.Teldatro.phonetesterapp.common.DBB;
import com.Teldatro.phonetesterapp.common.Share;
import com.Teldatro.phonetesterapp.model.Teldatro_TestingHistoryModel;
import com.Teldatro.phonetesterapp.model.RunAllHistoryModel;

import java.util.ArrayList;

public class Teldatro_RunAllTestResultActivity extends AppCompatActivity {

    Teldatro_RunAllTestResultActivity activity;
    RecyclerView rv_run_all_result;
    TextView tv_no_history;
    DBB tinydb;
    String TAG = "Teldatro_RunAllTestResultActivity";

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

    class BackPress implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    private void findViews() {
        rv_run_all_result = findViewById(R.id.rv_run_all_result);
        tv_no_history = findViewById(R.id.tv_no_history);
    }

    private void initViews() {
        tinydb = new DBB(activity);
        rv_run_all_result.setHasFixedSize(true);
        rv_run_all_result.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        Log.e(TAG + "--->", "Teldatro_TestingActivity.runAllHistoryModelArrayList" + Teldatro_TestingActivity.runAllHistoryModelArrayList.size());
        // With an empty run list nothing is written, and only the no-history message is shown.
        if (Teldatro_TestingActivity.runAllHistoryModelArrayList.size() > 0) {
            tv_no_history.setVisibility(View.GONE);
            rv_run_all_result.setVisibility(View.VISIBLE);

            // The history entry and the stored results below both use the same Share.time value.
            addInHistoryList();

            // The list holds only the shared Share.teldatroRunAllHistory object, with this run's
            // results. It is then written under Share.time, the key the history screen reads.
            Share.teldatroRunAllHistory.setRunAllHistoryModels(Teldatro_TestingActivity.runAllHistoryModelArrayList);
            // The list is cleared first, so the stored list holds exactly one entry even if this
            // screen is opened again in the same process.
            Share.teldatroRunAllHistoryModelArrayList1.clear();
            Share.teldatroRunAllHistoryModelArrayList1.add(Share.teldatroRunAllHistory);
            tinydb.putListObjectRunAllFinal(String.valueOf(Share.time), Share.teldatroRunAllHistoryModelArrayList1);

            /*Runall Array of run All History*/
            ArrayList<RunAllHistoryModel> runAllHistories = new ArrayList<>();
            // The adapter gets a new list with the same elements, so later changes to the static
            // list's size do not change the adapter's row count.
            runAllHistories.addAll(Teldatro_TestingActivity.runAllHistoryModelArrayList);
            rv_run_all_result.setAdapter(new Teldatro_RunAllTestResultAdapter(getApplicationContext(), runAllHistories));

        } else {
            tv_no_history.setVisibility(View.VISIBLE);
            rv_run_all_result.setVisibility(View.GONE);
        }
    }

    /*Adds the run-all entry to the saved testing history*/
    private void addInHistoryList() {

        Teldatro_TestingHistoryModel teldatroTestingHistoryModel = new Teldatro_TestingHistoryModel();
        // Uses entry 17 of both Share.testingList and Share.testingIcon, so each array needs at
        // least 18 entries.
        teldatroTestingHistoryModel.setTest_name(Share.testingList[17]);
        teldatroTestingHistoryModel.setTest_image(Share.testingIcon[17]);
        teldatroTestingHistoryModel.setTime(Share.time);
        // This sets the literal four-letter string "null", not a null reference.
        teldatroTestingHistoryModel.setPhysical_test_name("null");
        Log.e(TAG + "--->", "okclicked resultDialog teldatroTestingHistoryModel::" + teldatroTestingHistoryModel);
        // The entry goes into the shared in-memory history. The whole list is then sorted by
        // Share.sortHistoryArray and written back under Share.TESTING_HISTORY_LIST.
        Teldatro_TestingActivity.teldatroTestingHistoryModels.add(teldatroTestingHistoryModel);

        Share.sortHistoryArray();
        tinydb.putListObject(Share.TESTING_HISTORY_LIST, Teldatro_TestingActivity.teldatroTestingHistoryModels);
    }
}
