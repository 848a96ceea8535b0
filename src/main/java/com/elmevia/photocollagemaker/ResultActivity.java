package com.elmevia.photocollagemaker;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the saved PNG named by the imagepath extra.
 */
public class ResultActivity extends AppCompatActivity {
    ImageView ivResult;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_main);
        this.ivResult = (ImageView) findViewById(R.id.ivResult);
        this.ivResult.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imagepath")));
    }
}
