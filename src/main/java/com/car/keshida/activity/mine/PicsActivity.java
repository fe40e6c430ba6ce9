/*
 * Lets the user pick one of a fixed set of bundled animal pictures as an avatar. startAction opens
 * the screen for a result under request code 3001; init decodes the pictures from assets into the
 * grid and wires the title's back action. A tap writes the chosen bitmap as a JPEG to external
 * storage and, if the write succeeds, returns RESULT_OK and closes, so the caller reads the
 * picture from that file.
 */
package com.car.keshida.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.activity.mine.adapter.PicsAdapter;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.dto.PicBean;
import com.car.keshida.view.ComentTitle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *  系统头像选取
 */
public class PicsActivity extends BasicActivity implements AdapterView.OnItemClickListener {
    @InjectView(R.id.gv_pic)
    GridView gv_pic;
    @InjectView(R.id.title)
    ComentTitle comentTitle;

    /**
     * The caller receives this screen's result under request code 3001.
     */
    public static void startAction(Activity context) {
        Intent intent = new Intent(context, PicsActivity.class);
        context.startActivityForResult(intent, 3001);
    }


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_pics;
    }

    @Override
    protected void init() {
        initData();
        setListener();
    }

    private void setListener() {
        comentTitle.setLeftFinish(this);
    }

    private void initData() {
        // A failure while loading any asset skips setAdapter, so the grid stays empty while the
        // screen stays open.
        try {
            List<PicBean> picBeen = new ArrayList<>();
            PicsAdapter adapter = new PicsAdapter(this, R.layout.item_pics);
            // Each entry pairs an asset file name with its caption, and the adapter receives them
            // in this order, thirteen in all.
            picBeen.add(generate("zebra.png", "斑马"));
            picBeen.add(generate("hedgehog.png", "刺猬"));
            picBeen.add(generate("elphia.png", "大象"));
            picBeen.add(generate("cock.png", "公鸡"));
            picBeen.add(generate("hippo.png", "河马"));
            picBeen.add(generate("kaola.png", "考拉"));
            picBeen.add(generate("deer.png", "鹿"));
            picBeen.add(generate("owl.png", "猫头鹰"));
            picBeen.add(generate("cow.png", "奶牛"));
            picBeen.add(generate("crab.png", "螃蟹"));
            picBeen.add(generate("lion.png", "狮子"));
            picBeen.add(generate("chicken.png", "小鸡"));
            picBeen.add(generate("pig.png", "猪"));
            adapter.setData(picBeen);
            gv_pic.setAdapter(adapter);
        } catch (Exception e) {

        }
        // Set even when loading failed; with no adapter the grid has no items to tap.
        gv_pic.setOnItemClickListener(this);
    }

    /**
     * Throws IOException when the asset cannot be opened. The stream is closed right after
     * decoding, and the bitmap is null if the data cannot be decoded.
     */
    private PicBean generate(String path, String name) throws IOException {
        InputStream pic = getAssets().open(path);
        Bitmap bitmap = BitmapFactory.decodeStream(pic);
        pic.close();
        return new PicBean(bitmap, name);
    }

    public boolean saveBitmap(Bitmap bitmap) {
        // Always the same path, so each pick replaces the previous image. The old file is deleted
        // before writing, and the folder is made if it is missing.
        File f = new File(Environment.getExternalStorageDirectory().getPath() + "/KaiSiDa", "camera.jpg");
        if (f.exists()) {
            f.delete();
        }
        f.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(f);
            // Written as JPEG at quality 90 of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so the caller gets false when the file could not be
        // written.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PicBean picBean = (PicBean) parent.getItemAtPosition(position);
        // A picture that could not be written returns nothing, and the screen stays open.
        if (picBean != null && saveBitmap(picBean.getImages())) {
            // The result carries only the OK code; the picture itself is handed over through the
            // saved file, not the intent.
            setResult(Activity.RESULT_OK, new Intent(this, PersonCenterActivity.class));
            finish();
        }

    }
}
