package com.elmevia.photocollagemaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The grid chooser: position p stands for grid number p (0 to 69). Opened from the editor's Grid
 * button it returns the choice in grid_item_no; otherwise it opens the editor with it.
 */
public class GridActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    static final int GRID_COUNT = 70;
    GridView gridView;
    boolean isChooserFromGridClick;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_main);
        this.isChooserFromGridClick = getIntent().getBooleanExtra("show_chooser_from_grid_click", false);
        String[] labels = new String[GRID_COUNT];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(i + 1);
        }
        this.gridView = (GridView) findViewById(R.id.gridView);
        this.gridView.setAdapter(new ArrayAdapter<String>(this, R.layout.grid_item, labels));
        this.gridView.setOnItemClickListener(this);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.isChooserFromGridClick) {
            setResult(RESULT_OK, new Intent().putExtra("grid_item_no", position));
            finish();
        } else {
            startActivity(new Intent(this, CollegeActivity.class).putExtra("grid_item_no", position));
        }
    }
}
