/*
 * Stand-in for AddressSelector's com.smarttop.library.widget.AddressSelector (no registry serves
 * it): picks a province, city, county and street level by level from tabs over a list. The
 * library ships its own address database; this stand-in reads the address tree from the app's
 * asset "address.json" (a small tree in src/main/assets: [{code, name, children: [...]}], four
 * levels deep) and shows empty lists without it. Picking an entry with no children (or a street) completes the selection.
 */
package com.smarttop.library.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AddressSelector extends LinearLayout {
    private static final int LEVELS = 4;

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition);
    }

    private static final class Node {
        String code;
        String name;
        final List<Node> children = new ArrayList<>();
    }

    private final List<Node> roots;
    private final Node[] selected = new Node[LEVELS];
    private final int[] positions = new int[LEVELS];
    private int level;
    private final TextView[] tabs = new TextView[LEVELS];
    private final View[] indicators = new View[LEVELS];
    private final ListView listView;
    private final List<String> names = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private int selectedColor = 0xFFE74C3C;
    private int unselectedColor = 0xFF333333;
    private OnAddressSelectedListener addressListener;
    private OnDialogCloseListener closeListener;
    private onSelectorAreaPositionListener positionListener;

    public AddressSelector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        roots = load(context);

        LinearLayout header = new LinearLayout(context);
        int pad = dp(12);
        header.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("所在地区");
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.dialogclose();
                }
            }
        });
        header.addView(close);
        addView(header);

        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < LEVELS; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tabs[i] = new TextView(context);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(pad, pad / 2, pad, pad / 2);
            indicators[i] = new View(context);
            indicators[i].setBackgroundColor(selectedColor);
            tab.addView(tabs[i]);
            tab.addView(indicators[i], new LayoutParams(LayoutParams.MATCH_PARENT, dp(2)));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    level = index;
                    refresh();
                }
            });
            tabRow.addView(tab);
        }
        addView(tabRow);

        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        refresh();
    }

    /**
     * A missing asset and malformed JSON both end in an empty tree here, so every level lists
     * nothing, whereas the library reads its own bundled database.
     */
    private static List<Node> load(Context context) {
        try (InputStream in = context.getAssets().open("address.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return parse(new JSONArray(out.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            return new ArrayList<>();
        }
    }

    private static List<Node> parse(JSONArray array) throws JSONException {
        List<Node> nodes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Node node = new Node();
            node.code = object.optString("code");
            node.name = object.optString("name");
            JSONArray children = object.optJSONArray("children");
            if (children != null) {
                node.children.addAll(parse(children));
            }
            nodes.add(node);
        }
        return nodes;
    }

    private List<Node> listAt(int index) {
        if (index == 0) {
            return roots;
        }
        Node parent = selected[index - 1];
        return parent == null ? new ArrayList<Node>() : parent.children;
    }

    private void pick(int position) {
        Node node = listAt(level).get(position);
        selected[level] = node;
        positions[level] = position;
        for (int i = level + 1; i < LEVELS; i++) {
            selected[i] = null;
            positions[i] = 0;
        }
        if (level < LEVELS - 1 && !node.children.isEmpty()) {
            level++;
            refresh();
            return;
        }
        refresh();
        if (positionListener != null) {
            positionListener.selectorAreaPosition(positions[0], positions[1], positions[2], positions[3]);
        }
        if (addressListener != null) {
            Province province = null;
            City city = null;
            County county = null;
            Street street = null;
            if (selected[0] != null) {
                province = new Province();
                province.code = selected[0].code;
                province.name = selected[0].name;
            }
            if (selected[1] != null) {
                city = new City();
                city.code = selected[1].code;
                city.name = selected[1].name;
            }
            if (selected[2] != null) {
                county = new County();
                county.code = selected[2].code;
                county.name = selected[2].name;
            }
            if (selected[3] != null) {
                street = new Street();
                street.code = selected[3].code;
                street.name = selected[3].name;
            }
            addressListener.onAddressSelected(province, city, county, street);
        }
    }

    private void refresh() {
        for (int i = 0; i < LEVELS; i++) {
            boolean shown = i <= level || selected[i] != null;
            ((View) tabs[i].getParent()).setVisibility(shown ? VISIBLE : GONE);
            tabs[i].setText(selected[i] != null ? selected[i].name : "请选择");
            tabs[i].setTextColor(i == level ? selectedColor : unselectedColor);
            indicators[i].setVisibility(i == level ? VISIBLE : INVISIBLE);
        }
        names.clear();
        for (Node node : listAt(level)) {
            names.add(node.name);
        }
        adapter.notifyDataSetChanged();
    }

    void setDisplaySelectorArea(String provinceCode, int provincePosition, String cityCode, int cityPosition,
                                String countyCode, int countyPosition, String streetCode, int streetPosition) {
        String[] codes = {provinceCode, cityCode, countyCode, streetCode};
        int[] given = {provincePosition, cityPosition, countyPosition, streetPosition};
        level = 0;
        for (int i = 0; i < LEVELS; i++) {
            selected[i] = null;
            positions[i] = 0;
        }
        for (int i = 0; i < LEVELS && codes[i] != null && !codes[i].isEmpty(); i++) {
            List<Node> list = listAt(i);
            int found = -1;
            if (given[i] >= 0 && given[i] < list.size() && codes[i].equals(list.get(given[i]).code)) {
                found = given[i];
            } else {
                for (int k = 0; k < list.size(); k++) {
                    if (codes[i].equals(list.get(k).code)) {
                        found = k;
                        break;
                    }
                }
            }
            if (found < 0) {
                break;
            }
            selected[i] = list.get(found);
            positions[i] = found;
            level = i;
        }
        refresh();
    }

    void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        addressListener = listener;
    }

    void setOnDialogCloseListener(OnDialogCloseListener listener) {
        closeListener = listener;
    }

    void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        positionListener = listener;
    }

    void setTextSize(float sp) {
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    void setIndicatorBackgroundColor(int colorRes) {
        for (View indicator : indicators) {
            indicator.setBackgroundColor(getResources().getColor(colorRes));
        }
    }

    void setTextSelectedColor(int colorRes) {
        selectedColor = getResources().getColor(colorRes);
        refresh();
    }

    void setTextUnSelectedColor(int colorRes) {
        unselectedColor = getResources().getColor(colorRes);
        refresh();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
