package com.elmevia.photocollagemaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevia.photocollagemaker.widget.HorizontalListView;
import com.elmevia.photocollagemaker.widget.PhotoSortrView;
import com.elmevia.photocollagemaker.widget.SquareFrameLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Shows the saved collage under a sticker layer. A tapped sticker from assets/sticker is added to
 * the layer, where it can be dragged and pinched; save writes the frame as a new PNG and shows it.
 */
public class AddStickerActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    HorizontalListView hListView;
    ImageView ivImage;
    ImageView ivSave;
    PhotoSortrView pStickerView;
    SquareFrameLayout squareFrameLayout;
    String[] strArraySticker;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_main);
        this.squareFrameLayout = (SquareFrameLayout) findViewById(R.id.squareFrameLayout);
        this.ivImage = (ImageView) findViewById(R.id.ivImage);
        this.ivSave = (ImageView) findViewById(R.id.ivSave);
        this.pStickerView = (PhotoSortrView) findViewById(R.id.photoSorterStickerView);
        this.hListView = (HorizontalListView) findViewById(R.id.hlvCustomList);
        this.ivImage.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("saved_file_path_for_sticker")));
        try {
            this.strArraySticker = getAssets().list("sticker");
        } catch (IOException e) {
            this.strArraySticker = new String[0];
        }
        for (int i = 0; i < this.strArraySticker.length; i++) {
            this.strArraySticker[i] = "sticker" + File.separator + this.strArraySticker[i];
        }
        this.hListView.setAdapter(new HorizontalItemAdapter(this, this.strArraySticker));
        this.hListView.setOnItemClickListener(this);
        this.ivSave.setOnClickListener(this);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.pStickerView.loadImages(this, ImageLoader.getInstance().loadImageSync("assets://" + this.strArraySticker[position]));
    }

    public void onClick(View view) {
        File file = new File(Constant.getFilePath(this), "image" + Calendar.getInstance().getTimeInMillis() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(this.squareFrameLayout.getWidth(), this.squareFrameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        this.squareFrameLayout.draw(new Canvas(bitmap));
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        startActivity(new Intent(this, ResultActivity.class).putExtra("imagepath", file.getAbsolutePath()));
    }
}
