// Stand-in for the jdaddressselector library (not served by any registry): a bottom dialog with a
// cascading province -> city -> county list over a small bundled region set. Choosing a county fires
// the listener (street is always null); tapping a chosen level in the header goes back to it.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

public class BottomDialog extends Dialog {

    /** Province, then "city:county,county,..." per city. */
    private static final String[][] REGIONS = {
            {"北京市", "北京市:东城区,西城区,朝阳区,海淀区"},
            {"上海市", "上海市:黄浦区,徐汇区,浦东新区"},
            {"广东省", "广州市:越秀区,天河区,海珠区", "深圳市:福田区,罗湖区,南山区"},
            {"浙江省", "杭州市:上城区,西湖区,滨江区", "宁波市:海曙区,江北区,鄞州区"},
            {"江苏省", "南京市:玄武区,秦淮区,鼓楼区", "苏州市:姑苏区,吴中区,虎丘区"},
            {"四川省", "成都市:锦江区,青羊区,武侯区", "绵阳市:涪城区,游仙区"},
            {"湖北省", "武汉市:江岸区,武昌区,洪山区", "宜昌市:西陵区,伍家岗区"},
    };

    private OnAddressSelectedListener listener;
    /**
     * Three tabs, province to county; the real selector also has a street level, which this stub
     * never offers.
     */
    private final TextView[] tabs = new TextView[3];
    private ArrayAdapter<String> adapter;
    private int level;
    private int provinceIndex;
    private int cityIndex;

    public BottomDialog(Context context) {
        super(context);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = dp(12);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            TextView tab = new TextView(context);
            tab.setPadding(pad, pad, pad, pad);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(v -> {
                if (tabLevel < level) {
                    showLevel(tabLevel);
                }
            });
            header.addView(tab);
            tabs[i] = tab;
        }
        root.addView(header);

        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> choose(position));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(320)));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        showLevel(0);
    }

    private void choose(int position) {
        if (level == 0) {
            provinceIndex = position;
            showLevel(1);
        } else if (level == 1) {
            cityIndex = position;
            showLevel(2);
        } else {
            Province province = new Province();
            province.name = REGIONS[provinceIndex][0];
            String[] cityRow = REGIONS[provinceIndex][cityIndex + 1].split(":");
            City city = new City();
            city.name = cityRow[0];
            County county = new County();
            county.name = cityRow[1].split(",")[position];
            showLevel(0);
            if (listener != null) {
                listener.onAddressSelected(province, city, county, null);
            }
        }
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        List<String> items = new ArrayList<>();
        if (level == 0) {
            for (String[] row : REGIONS) {
                items.add(row[0]);
            }
        } else if (level == 1) {
            for (int i = 1; i < REGIONS[provinceIndex].length; i++) {
                items.add(REGIONS[provinceIndex][i].split(":")[0]);
            }
        } else {
            for (String county : REGIONS[provinceIndex][cityIndex + 1].split(":")[1].split(",")) {
                items.add(county);
            }
        }
        adapter.clear();
        adapter.addAll(items);

        String[] chosen = {REGIONS[provinceIndex][0],
                level > 1 ? REGIONS[provinceIndex][cityIndex + 1].split(":")[0] : null};
        for (int i = 0; i < tabs.length; i++) {
            if (i < level) {
                tabs[i].setText(chosen[i]);
                tabs[i].setTextColor(Color.parseColor("#333333"));
            } else if (i == level) {
                tabs[i].setText("请选择");
                tabs[i].setTextColor(Color.parseColor("#E4393C"));
            } else {
                tabs[i].setText("");
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
