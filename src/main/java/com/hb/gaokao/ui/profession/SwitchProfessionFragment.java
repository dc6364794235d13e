/*
 * Lists the professions of one category as an expandable list grouped by subcategory. The category
 * key and the check flag come from the fragment's arguments, initData requests that category's
 * data, and getProfessionAll builds a fresh ExpandListAdapter from the response. Tapping a
 * profession opens ProfessionInfoActivity with its name. Check changes are written both to the
 * shared Constants.intentProfession list, capped at 4 entries across all tabs, and to the host
 * IntentionProfessionActivity.
 */
package com.hb.gaokao.ui.profession;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.Constants;
import com.hb.gaokao.R;
import com.hb.gaokao.base.BaseFragment;
import com.hb.gaokao.interfaces.profession.IProfession;
import com.hb.gaokao.model.data.ProfessionAllBean;
import com.hb.gaokao.model.data.ProfessionBigBean;
import com.hb.gaokao.model.data.ProfessionInfoBean;
import com.hb.gaokao.presenters.ProfessionPresenter;
import com.hb.gaokao.ui.adapter.ProfessionAllAdapter;
import com.hb.gaokao.ui.intention.IntentionProfessionActivity;

import java.util.ArrayList;
import java.util.List;

public class SwitchProfessionFragment extends BaseFragment<IProfession.Presenter> implements IProfession.View {

    private RecyclerView recyclerProfession;
    /**
     * Category key from the "professionBig" argument, sent to getProfessionAll.
     */
    private String type;
    /**
     * Read from the "check" argument, where getBoolean gives false when the key is absent, and
     * handed to ExpandListAdapter.
     */
    private Boolean check = false;
    private String TAG = "SwitchProfessionFragment";
    private ExpandableListView expandList;
    private ProfessionAllAdapter professionAllAdapter;
    private List<String> data = new ArrayList<>();
    /**
     * Stays null until getProfessionAll runs. The adapter is installed at the same moment, so
     * child clicks and check callbacks cannot index it before then.
     */
    private List<ProfessionAllBean.StructuredDataBean.SpecialSubBeanX> special_subData;
    /**
     * Counts only the checks made in this tab, separately from the shared global list.
     */
    private int checkedCount = 0;
    private IntentionProfessionActivity activity;


    @Override
    protected void initData() {
        presenter.getProfessionAll(type);
    }

    @Override
    protected void initView() {
        expandList = inflate.findViewById(R.id.expand_list);


        Bundle arguments = getArguments();
        type = arguments.getString("professionBig");
        check = arguments.getBoolean("check");
        Log.e(TAG, "initView: " + type +check);
        // Removes the default group expand arrow and the row dividers.
        expandList.setGroupIndicator(null);
        expandList.setDivider(null);


    }


    @Override
    protected IProfession.Presenter createPresenter() {
        return new ProfessionPresenter(this);
    }

    @Override
    protected void initListener() {
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition picks the subcategory and childPosition picks the profession
                // within it, in the same order the adapter was given.
                ProfessionAllBean.StructuredDataBean.SpecialSubBeanX.SpecialSubBean bean = special_subData.get(groupPosition).getSpecial_sub().get(childPosition);
                String professionName = bean.getSpecial_name();
                Intent intent = new Intent(getActivity(), ProfessionInfoActivity.class);
                intent.putExtra("professionName", professionName);
                startActivity(intent);
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_switch_profession;
    }

    @Override
    public void getProfessionBig(ProfessionBigBean bean) {

    }


    @Override
    public void getProfessionAll(ProfessionAllBean bean) {
        Log.e(TAG, "getProfessionAll: " + bean.getStructuredData().toString());
        special_subData = bean.getStructuredData().getSpecial_sub();

        ExpandListAdapter adapter = new ExpandListAdapter(special_subData, getActivity(), check);
        expandList.setAdapter(adapter);
        adapter.setOnCheckedChange(new ExpandListAdapter.OnCheckedChange() {
            @Override
            public void onChecked(boolean b, int groupPosition, int childPosition, CompoundButton button) {
                // Cast here rather than in initView. The cast succeeds only when the host is
                // IntentionProfessionActivity and check callbacks fire.
                activity = (IntentionProfessionActivity) getActivity();

                String name = special_subData.get(groupPosition).getSpecial_sub().get(childPosition).getSpecial_name();
                if (b) {
                    // At most 4 selections across all categories (Constants.intentProfession holds
                    // the checks of every tab): a fifth check is undone and the toast is shown.
                    if (Constants.intentProfession.size() < 4) {
                        // With 3 names already stored, this check becomes the fourth, and the next
                        // check meets the size() < 4 test at 4 and is undone.
                        activity.addData(name);
                        Constants.intentProfession.add(name);
                        checkedCount++;
                    } else {
                        button.setChecked(false);
                        Toast.makeText(activity, "最多可选4个", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Removes the name from both the shared list and the host activity and lowers
                    // this tab's count.
                    Constants.intentProfession.remove(name);
                    activity.removeData(special_subData.get(groupPosition).getSpecial_sub().get(childPosition).getSpecial_name());
                    checkedCount--;
                }
            }
        });
    }

    @Override
    public void getProfessionInfo(ProfessionInfoBean bean) {

    }
}
