package com.Teldatro.phonetesterapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.Teldatro.phonetesterapp.R;
import com.Teldatro.phonetesterapp.adapter.Teldatro_CPUINfoAdapter;
import com.Teldatro.phonetesterapp.model.Teldatro_CPUInfoModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the lines of /proc/cpuinfo, one row each, split into a name and a value.
 */
public class Teldatro_CPUInfoActivity extends AppCompatActivity {
    Teldatro_CPUInfoActivity activity;

    /**
     * Command and argument for ProcessBuilder; cat writes the file to the process output stream.
     */
    String[] DATA = {"/system/bin/cat", "/proc/cpuinfo"};

    ProcessBuilder processBuilder;

    // Holder collects the raw command output and starts empty.
    String Holder = "", TAG = "Teldatro_CPUInfoActivity";

    // List of parsed cpu info entries.
    ArrayList<Teldatro_CPUInfoModel> teldatroCpuInfoModels = new ArrayList<>();

    // Creating an object of process class.
    Process process;

    // Creating an object of InputStream.
    InputStream inputStream;

    // Creating Byte array.
    byte[] byteArry;

    // Creating widgets as object.
    RecyclerView rv_cpu_info;

    List<String> cpu_info = new ArrayList<>(), cpu_info_value = new ArrayList<>();
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpuinfo);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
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
        public void onClick(View view) {
            onBackPressed();
        }
    }


    private void findViews() {
        rv_cpu_info = (RecyclerView) findViewById(R.id.rv_cpu_info);
    }

    private void initViews() {
        byteArry = new byte[1024];
        //Creating object ProcessBuilder.
        //Giving cpu information argument as String to the ProcessBuilder.
        try {
            processBuilder = new ProcessBuilder(DATA);
            //Calling ProcessBuilder start() method
            process = processBuilder.start();
            inputStream = process.getInputStream();
            //The objective of this loop is to read the InputStream as soon as data is available.
            //Looping till the end of the stream.
            int count;
            // read returns -1 only at end of stream, and count can be smaller than the buffer, so
            // only count bytes are turned into text.
            while ((count = inputStream.read(byteArry)) != -1) {
                //Appending the bytes just read to Holder.
                Holder = Holder + new String(byteArry, 0, count);
                Log.e("Teldatro_MainActivity", "Holder::" + Holder + "\n");
                // cpu_info is rebuilt from all of Holder after every read, so only the split made
                // after the last read reaches the loop below.
                cpu_info = Arrays.asList(Holder.split("\n"));
                Log.e(TAG + "--->", "cpu_info:" + cpu_info + "\n");
            }
            //After loop is done reading, the stream is closed.
            inputStream.close();
        } catch (IOException ex) {
            //Using a try-catch block we can show the exception message
            //using printStackTrace().
            ex.printStackTrace();
        }

        // If the command fails, cpu_info stays the empty list it started as and no rows are shown.
        for (int i = 0; i < cpu_info.size(); i++) {
            Log.e(TAG + "--->", "cpu_info::" + cpu_info);
            // Example: "processor\t: 0" gives ["processor\t", " 0"] and a blank line gives [""], a
            // single item with no value. Only the text between the first and second colon is kept
            // as the value.
            cpu_info_value = Arrays.asList(cpu_info.get(i).split(":"));
            Teldatro_CPUInfoModel teldatroCpuInfoModel = new Teldatro_CPUInfoModel();
            teldatroCpuInfoModel.setCpu_info("" + cpu_info_value.get(0).toUpperCase());
            if (cpu_info_value.size() == 1) {
                teldatroCpuInfoModel.setCpu_info_value("");
            } else {
                teldatroCpuInfoModel.setCpu_info_value("" + cpu_info_value.get(1));
            }
            // Blank lines produce an empty name and are not added.
            if (!teldatroCpuInfoModel.getCpu_info().equals("")) {
                teldatroCpuInfoModels.add(teldatroCpuInfoModel);
            }
            Log.e(TAG, "cpu_info_value::::" + cpu_info_value + "\n");
        }


        rv_cpu_info.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rv_cpu_info.setLayoutManager(mLayoutManager);
        Log.e(TAG, "teldatroCpuInfoModels::" + teldatroCpuInfoModels);

        rv_cpu_info.setAdapter(new Teldatro_CPUINfoAdapter(getApplicationContext(), teldatroCpuInfoModels));
    }
}
