/*
 * Collects a form of preferences (province, school feature, school category and up to three
 * majors) and forwards it as string extras to VolunteerTableActivity. onCreate loads the major
 * names from an asset, builds the views and three dropdown popups fed from AppConfig lists, then
 * wires the listeners. That order matters: setListeners dereferences adapters and views created in
 * initViews, and the text watchers filter the list filled by loadMajors. Picking a popup row
 * writes it into the matching text view. Typing in a major field fills a shared suggestions list
 * with at most five matches. Submit reads whatever text every field currently shows.
 */
package com.hb.gaokao.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hb.gaokao.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import config.AppConfig;

import utils.StatusBarUtil;

import adapter.ChoiceAdapter;

public class SpecialNeedActivity extends Activity {
    public LinearLayout addressLayout;
    public TextView addressText;
    public ImageView addressArrow;
    public LinearLayout featureLayout;
    public TextView featureText;
    public ImageView featureArrow;
    public LinearLayout typeLayout;
    public TextView typeText;
    public ImageView typeArrow;
    public EditText major1Edit,major2Edit,major3Edit;
    public TextView tipsTitle,tipsText1,tipsText2;
    public TextView commitButton,dismissButton;
    /**
     * Each popup stays null until its show method first runs and is replaced by a new PopupWindow
     * on every open; the choice listeners dismiss it, and they can only fire from rows inside a
     * popup that is already showing.
     */
    public PopupWindow addressPopup,featurePopup,typePopup;
    /**
     * Inflated once in initViews and reused as the content of every new PopupWindow, so the rows
     * and their adapter survive between openings.
     */
    public View addressPopupView,featurePopupView,typePopupView;
    public RecyclerView addressRecycler,featureRecycler,typeRecycler;
    public RecyclerView major1Recycler,major2Recycler,major3Recycler;
    public ConstraintLayout contentLayout;
    /**
     * Replaced by the parsed asset in loadMajors; if reading the asset throws, it keeps this empty
     * list and the watchers find no suggestions.
     */
    public ArrayList<String> majors = new ArrayList<>();
    /**
     * Never reassigned: the watchers change it in place with clear and add and then call
     * notifyDataSetChanged on all three major adapters.
     */
    public ArrayList<String> suggestions = new ArrayList<>();

    public ChoiceAdapter addressAdapter,featureAdapter,typeAdapter;
    public ChoiceAdapter major1Adapter,major2Adapter,major3Adapter;
    /**
     * Filled in initViews, in the same order as the matching AppConfig lists, and handed to the
     * three popup adapters.
     */
    public List<String> provinceNames=new ArrayList<>(),featureNames=new ArrayList<>(),categoryNames=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_need);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        // Majors are loaded before the views are built, and listeners are attached only after
        // initViews has created every view and adapter they use.
        loadMajors();
        initViews();
        setListeners();


    }

    /**
     * The popup gets a fixed width of 600 pixels and wraps its height. Being focusable and
     * outside-touchable, a tap outside closes it, and that dismissal runs the listener that turns
     * the arrow back down.
     */
    private void showAddressPopup(View view){
        addressPopup = new PopupWindow(addressPopupView);
        addressPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        addressPopup.setWidth(600);
        addressPopup.setBackgroundDrawable(null);
        addressPopup.setOutsideTouchable(true);
        addressPopup.setTouchable(true);
        addressPopup.setFocusable(true);
        // Anchored directly below the address row with zero x and y offsets.
        addressPopup.showAsDropDown(addressLayout,0,0, Gravity.BOTTOM);
        // The arrow points up only while the popup is open; the dismiss listener below restores it
        // whether the popup closed by a choice or by an outside tap.
        addressArrow.setImageResource(R.mipmap.new_arrow_up);
        addressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addressArrow.setImageResource(R.mipmap.new_arrow_down);
            }
        });
    }
    /**
     * Works like showAddressPopup, but anchors below the feature row and flips the feature arrow.
     */
    private void showFeaturePopup(View view){
        featurePopup = new PopupWindow(featurePopupView);
        featurePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        featurePopup.setWidth(600);
        featurePopup.setBackgroundDrawable(null);
        featurePopup.setOutsideTouchable(true);
        featurePopup.setTouchable(true);
        featurePopup.setFocusable(true);
        featurePopup.showAsDropDown(featureLayout,0,0,Gravity.BOTTOM);
        featureArrow.setImageResource(R.mipmap.new_arrow_up);
        featurePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                featureArrow.setImageResource(R.mipmap.new_arrow_down);
            }
        });
    }
    /**
     * Works like showAddressPopup, but anchors below the category row and flips the category
     * arrow.
     */
    private void showTypePopup(View view){
        typePopup = new PopupWindow(typePopupView);
        typePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopup.setWidth(600);
        typePopup.setBackgroundDrawable(null);
        typePopup.setOutsideTouchable(true);
        typePopup.setTouchable(true);
        typePopup.setFocusable(true);
        typePopup.showAsDropDown(typeLayout,0,0,Gravity.BOTTOM);
        typeArrow.setImageResource(R.mipmap.new_arrow_up);
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeArrow.setImageResource(R.mipmap.new_arrow_down);
            }
        });
    }
    /**
     * Closes the form without starting VolunteerTableActivity, so nothing entered is passed on.
     */
    private void onCancelClick(View view){
        finish();
    }
    /**
     * Sends exactly what each field shows; a field left untouched is sent as its current text,
     * which may be empty.
     */
    private void onSubmitClick(View view){
        Intent intent = new Intent(this, VolunteerTableActivity.class);
        //传值必须放在startActivity前
        intent.putExtra("address",addressText.getText().toString());
        intent.putExtra("feature",featureText.getText().toString());
        intent.putExtra("categories",typeText.getText().toString());
        intent.putExtra("major1",major1Edit.getText().toString());
        intent.putExtra("major2",major2Edit.getText().toString());
        intent.putExtra("major3",major3Edit.getText().toString());
        // Every request started from here carries the constant value "special" under the "type"
        // key.
        intent.putExtra("type","special");
        //启动意图，跳转到VolunteerTableActivity
        startActivity(intent);
        // Finishing removes this form from the back stack, so Back from the table does not return
        // to it.
        finish();
    }
    /**
     * Reads majors.json from the assets as UTF-8, joins its lines into one string and has Gson
     * parse it as a JSON array of strings. On an IOException the stack trace is printed and majors
     * keeps its previous value.
     */
    public final void loadMajors(){
        try {
            AssetManager am = getAssets();
            InputStream is = am.open("majors.json");
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(reader);
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // The line breaks that readLine strips are not restored; JSON does not need
                // whitespace between its tokens.
                result.append(line);
            }
            bufferedReader.close();
            reader.close();
            // 使用 Gson 解析 JSON
            Type type = new TypeToken<List<String>>() {}.getType();
            majors = new Gson().fromJson(result.toString(), type);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Looks up the form views, prepares one inflated popup content per dropdown, and binds every
     * list to a ChoiceAdapter. It must run once, before setListeners; a second call would append
     * the AppConfig names to the name lists again.
     */
    public final void initViews(){
        addressLayout = findViewById(R.id.choose_address);
        addressText = findViewById(R.id.edit_address);
        addressArrow = findViewById(R.id.arrows1);
        featureLayout = findViewById(R.id.choose_features);
        featureText = findViewById(R.id.edit_features);
        featureArrow = findViewById(R.id.arrows2);
        typeLayout = findViewById(R.id.choose_type);
        typeText = findViewById(R.id.edit_type);
        typeArrow = findViewById(R.id.arrows3);
        major1Edit = findViewById(R.id.edit_major1);
        major2Edit = findViewById(R.id.edit_major2);
        major3Edit = findViewById(R.id.edit_major3);

        tipsTitle = findViewById(R.id.tips_title);
        tipsText1 = findViewById(R.id.tips1);
        tipsText2 = findViewById(R.id.tips2);
        commitButton = findViewById(R.id.commit);
        dismissButton = findViewById(R.id.dismiss);

        major1Recycler = findViewById(R.id.recyclerView);
        major2Recycler = findViewById(R.id.recyclerView2);
        major3Recycler = findViewById(R.id.recyclerView3);

        contentLayout = findViewById(R.id.cos);

        // Three separate inflations are needed because a View can belong to only one parent at a
        // time, and each popup needs its own content view and recycler.
        addressPopupView = LayoutInflater.from(this).inflate(R.layout.page_num_view,null);
        featurePopupView = LayoutInflater.from(this).inflate(R.layout.page_num_view,null);
        typePopupView = LayoutInflater.from(this).inflate(R.layout.page_num_view,null);
        addressRecycler = addressPopupView.findViewById(R.id.page_num_recycler);
        featureRecycler = featurePopupView.findViewById(R.id.page_num_recycler);
        typeRecycler = typePopupView.findViewById(R.id.page_num_recycler);

        // Copies only the display names out of the AppConfig entries; each adapter receives plain
        // strings.
        for(int i=0;i<AppConfig.provinces.size();i++)
        {
            provinceNames.add(AppConfig.provinces.get(i).getProvince_name());
        }
        for(int i=0;i<AppConfig.features.size();i++)
        {
            featureNames.add(AppConfig.features.get(i).getText());
        }
        for(int i=0;i<AppConfig.categories.size();i++)
        {
            categoryNames.add(AppConfig.categories.get(i).getText());
        }

        addressAdapter = new ChoiceAdapter(this,provinceNames,"");
        addressRecycler.setAdapter(addressAdapter);
        // A RecyclerView lays out no rows until it has a layout manager; LinearLayoutManager gives
        // a vertical list.
        addressRecycler.setLayoutManager(new LinearLayoutManager(this));
        featureAdapter = new ChoiceAdapter(this,featureNames,"");
        featureRecycler.setAdapter(featureAdapter);
        featureRecycler.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new ChoiceAdapter(this,categoryNames,"");
        typeRecycler.setAdapter(typeAdapter);
        typeRecycler.setLayoutManager(new LinearLayoutManager(this));

        // All three major adapters share the single suggestions list, so whichever field was typed
        // in last decides what every major list holds; each watcher refreshes all three adapters.
        major1Adapter= new ChoiceAdapter(this,suggestions,"");
        major1Recycler.setAdapter(major1Adapter);
        major1Recycler.setLayoutManager(new LinearLayoutManager(this));
        major2Adapter= new ChoiceAdapter(this,suggestions,"");
        major2Recycler.setAdapter(major2Adapter);
        major2Recycler.setLayoutManager(new LinearLayoutManager(this));
        major3Adapter= new ChoiceAdapter(this,suggestions,"");
        major3Recycler.setAdapter(major3Adapter);
        major3Recycler.setLayoutManager(new LinearLayoutManager(this));



    }
    /**
     * Connects clicks, popup choices and text changes to the views and adapters created in
     * initViews, so it must be called after initViews.
     */
    public final void setListeners(){

        addressLayout.setOnClickListener(this::showAddressPopup);

        featureLayout.setOnClickListener(this::showFeaturePopup);
        // Writing the choice and then dismissing also resets the feature arrow through the popup's
        // dismiss listener.
        featureAdapter.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
            @Override
            public void onChoice(String feature) {
                featureText.setText(feature);
                featurePopup.dismiss();
            }
        });

        typeLayout.setOnClickListener(this::showTypePopup);
        typeAdapter.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
            @Override
            public void onChoice(String type) {
                typeText.setText(type);
                typePopup.dismiss();
            }
        });
        addressAdapter.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
            @Override
            public void onChoice(String address) {
                addressText.setText(address);
                addressPopup.dismiss();
            }
        });
        // setText fires major1Edit's watcher, which refills the suggestions and makes
        // major1Recycler visible again. Hiding the list after setText is therefore what keeps it
        // closed once a major is picked; with the two lines swapped, the list would reappear.
        major1Adapter.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
            @Override
            public void onChoice(String major) {
                major1Edit.setText(major);
                major1Recycler.setVisibility(View.GONE);
            }
        });
        major2Adapter.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
            @Override
            public void onChoice(String major) {
                major2Edit.setText(major);
                major2Recycler.setVisibility(View.GONE);
            }
        });
        major3Adapter.setChoiceListener(new ChoiceAdapter.ChoiceListener() {
            @Override
            public void onChoice(String major) {
                major3Edit.setText(major);
                major3Recycler.setVisibility(View.GONE);
            }
        });

        dismissButton.setOnClickListener(this::onCancelClick);
        commitButton.setOnClickListener(this::onSubmitClick);

        // On every edit, non-empty text clears the suggestions, shows this field's list and
        // collects majors that contain the text as a substring (case-sensitive). Empty text only
        // hides this field's list and leaves the shared suggestions as they were.
        major1Edit.addTextChangedListener(new TextWatcher() {
                                              @Override
                                              public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                              }

                                              @Override
                                              public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                              }

                                              @Override
                                              public void afterTextChanged(Editable editable) {
                                                  if (major1Edit.getText().toString().length() > 0) {
                                                      suggestions.clear();
                                                      major1Recycler.setVisibility(View.VISIBLE);
                                                      for (int i = 0; i < majors.size(); i++) {
                                                          if (majors.get(i).contains(major1Edit.getText().toString())) {
                                                              // The loop still scans every major but keeps only
                                                              // the first five matches in file order. If eight
                                                              // entries contain the typed text, entries one to
                                                              // five are shown and six to eight are skipped.
                                                              if (suggestions.size() < 5)
                                                                  suggestions.add(majors.get(i));
                                                          }
                                                      }
                                                      // All three adapters are notified because they share
                                                      // one list; any other major list that is still
                                                      // visible now shows matches for this field's text.
                                                      major1Adapter.notifyDataSetChanged();
                                                      major2Adapter.notifyDataSetChanged();
                                                      major3Adapter.notifyDataSetChanged();
                                                  } else {
                                                      major1Recycler.setVisibility(View.GONE);
                                                  }
                                              }
                                          });
        // Same filtering as major1Edit's watcher, but it shows or hides major2Recycler and matches
        // against major2Edit's text.
        major2Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (major2Edit.getText().toString().length() > 0) {
                    suggestions.clear();
                    major2Recycler.setVisibility(View.VISIBLE);
                    for (int i = 0; i < majors.size(); i++) {
                        if (majors.get(i).contains(major2Edit.getText().toString())) {
                            if (suggestions.size() < 5)
                                suggestions.add(majors.get(i));
                        }
                    }
                    major1Adapter.notifyDataSetChanged();
                    major2Adapter.notifyDataSetChanged();
                    major3Adapter.notifyDataSetChanged();
                } else {
                    major2Recycler.setVisibility(View.GONE);
                }
            }
        });
        // Same filtering as major1Edit's watcher, but it shows or hides major3Recycler and matches
        // against major3Edit's text.
        major3Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (major3Edit.getText().toString().length() > 0) {
                    suggestions.clear();
                    major3Recycler.setVisibility(View.VISIBLE);
                    for (int i = 0; i < majors.size(); i++) {
                        if (majors.get(i).contains(major3Edit.getText().toString())) {
                            if (suggestions.size() < 5)
                                suggestions.add(majors.get(i));
                        }
                    }
                    major1Adapter.notifyDataSetChanged();
                    major2Adapter.notifyDataSetChanged();
                    major3Adapter.notifyDataSetChanged();
                } else {
                    major3Recycler.setVisibility(View.GONE);
                }
            }
        });


    }

}
