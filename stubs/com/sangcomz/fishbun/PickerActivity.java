// Stand-in for FishBun's album screen: hands off to the platform picker and returns one image Uri.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

public class PickerActivity extends Activity {
    private static final int PICK_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Replaces the library's own album grid, with its counts and camera, by one platform
            // pick.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, PICK_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            ArrayList<Uri> list = new ArrayList<Uri>();
            list.add(data.getData());
            // Data plus the grant flag pass this activity's read access on to the caller.
            Intent result = new Intent().putParcelableArrayListExtra(FishBun.INTENT_PATH, list);
            result.setData(data.getData());
            result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            setResult(RESULT_OK, result);
        } else {
            String text = getIntent().getStringExtra(FishBun.EXTRA_NOTHING_SELECTED);
            if (text != null) {
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
