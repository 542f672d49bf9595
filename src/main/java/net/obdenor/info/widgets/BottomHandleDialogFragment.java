/*
 * Shows a menu resource as a dialog along the bottom of the screen, either as a vertical text list
 * or as a four-column icon grid. A caller sets the menu id, the optional layout type and the click
 * listener before the view is built. initView then parses the menu into a throwaway MenuBuilder,
 * copies each entry into an Item and hands the list to DialogAdapter, which styles each row as a
 * plain TextView. A tap reaches the listener with a view whose id equals the menu item id, and the
 * cancel button dismisses the dialog.
 */
package net.obdenor.info.widgets;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseDialogFragment;
import net.obdenor.info.helper.AppHelper;

public class BottomHandleDialogFragment extends BaseDialogFragment {

    @BindView(android.R.id.list)
    RecyclerView mRecyclerView;

    @BindView(R.id.header)
    LinearLayout mHeader;

    @BindView(R.id.footer)
    LinearLayout mFooter;

    // 16：线性列表，17：四列网格
    private int layoutType = 17;
    /**
     * Handed to the adapter once in initView, so setting it after the view is built does not reach
     * the rows.
     */
    private OnItemClickListener itemClickListener;
    /**
     * -1 means no menu was set; initView then leaves the dialog layout untouched.
     */
    private int menuResId = -1;
    /**
     * Each layout resource id here is inflated and appended to the header in list order; the
     * footer list works the same way.
     */
    private List<Integer> headerIds = new ArrayList<>();
    private List<Integer> footerIds = new ArrayList<>();

    /**
     * Read only when initView builds the adapter and layout manager: 16 gives a list, 17 a grid,
     * and any other value a list with list-style rows.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    protected void initView(View view) {
        // Every step below depends on the menu id, so setMenuResId must be called before the
        // dialog view is created.
        if (menuResId != -1) {
            // 下面为实现自定义底部显示效果
            Window dialogWindow = getDialog().getWindow();
            // Full width, content height and bottom gravity make the dialog sit along the bottom
            // edge of the screen.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            // The display width is then forced onto the window in pixels while the current height
            // is kept, e.g. a 1080 px wide display gives a 1080 px wide dialog.
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            //使用这种方式更改了dialog的framelayout的背景色
            getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);

            // The inflater and MenuBuilder only turn the menu XML into ids, titles and icons; no
            // real menu is shown.
            MenuInflater inflater = new SupportMenuInflater(getContext());
            MenuBuilder menu = new MenuBuilder(getContext());
            inflater.inflate(menuResId, menu);
            List<Item> itemList = new ArrayList<>();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                // getTitle() is converted without a check, so every menu item needs a title.
                Item item = new Item(menuItem.getItemId(), menuItem.getTitle().toString(), menuItem.getIcon());
                itemList.add(item);
            }

            LinearLayoutManager linearLayoutManager;
            // GridLayoutManager extends LinearLayoutManager, so one variable can hold either
            // choice.
            if (layoutType == 16) {
                linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            } else if (layoutType == 17) {
                linearLayoutManager = new GridLayoutManager(getContext(), 4);
            } else {
                linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            }

            // The same layoutType goes to the adapter, so the holder style and the icon display
            // match the layout manager.
            DialogAdapter adapter = new DialogAdapter(itemList, layoutType);
            adapter.setItemClickListener(itemClickListener);

            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(adapter);
            // Nested scrolling is turned off, so the list does not take part in nested scrolling
            // with a scrolling parent.
            mRecyclerView.setNestedScrollingEnabled(false);
            // Horizontal dividers are drawn below the items in both layouts, the grid as well as
            // the list.
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayout.VERTICAL));

            for (int headerId : headerIds) {
                View view1 = LayoutInflater.from(CommonApp.getInstance()).inflate(headerId, null);
                mHeader.addView(view1);
            }
            // An empty id list hides the container, so no empty strip takes up space.
            mHeader.setVisibility(headerIds.isEmpty() ? View.GONE : View.VISIBLE);

            for (int footerId : footerIds) {
                View view1 = LayoutInflater.from(CommonApp.getInstance()).inflate(footerId, null);
                mFooter.addView(view1);
            }
            mFooter.setVisibility(footerIds.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMenuResId(int menuResId) {
        this.menuResId = menuResId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom;
    }

    /**
     * The generated binding wires this handler to the btn_cancel view.
     */
    @OnClick
    void toCancel() {
        dismiss();
    }

    /**
     * Renders Items as TextViews. Grid mode (17) gets square cells with scaled top icons; any
     * other mode gets full-width text rows.
     */
    private static class DialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int layoutType;
        private OnItemClickListener itemClickListener;
        private List<Item> items = Collections.emptyList();

        DialogAdapter(List<Item> items, int layoutType) {
            this.setItems(items);
            this.layoutType = layoutType;
        }

        /**
         * Returns null when there is no icon. Otherwise the icon must be a BitmapDrawable; it is
         * rescaled to padding_38 by padding_38 pixels and wrapped for tinting.
         */
        private Drawable scaleIcon(Drawable icon) {
            Drawable drawable = null;
            if (icon != null) {
                Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
                Drawable bitmapDrawable = new BitmapDrawable(CommonApp.getInstance().getResources(), Bitmap.createScaledBitmap(bitmap, (int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_38), (int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_38), true));
                // A fresh drawable is made from the constant state and made mutable, so later
                // changes to it do not affect other drawables that share that state.
                drawable = bitmapDrawable.getConstantState() != null ? bitmapDrawable.getConstantState().newDrawable().mutate() : bitmapDrawable;
                drawable = DrawableCompat.wrap(drawable);
            }

            return drawable;
        }

        /**
         * A null list becomes an empty list, so getItemCount returns 0 instead of failing.
         */
        private void setItems(List<Item> items) {
            this.items = items != null ? items : new ArrayList<Item>();
        }

        void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Item item = items.get(position);
            // Every holder view is a bare TextView, so it is cast directly. Its id is set to the
            // menu item id, so onItemClick can call getId on the view to tell which entry was
            // tapped.
            TextView itemView = (TextView) holder.itemView;
            //为Item指定一个id
            itemView.setId(item.getId());
            itemView.setText(item.getTitle());
            //设置菜单项icon，仅网格样式显示
            Drawable drawable = layoutType == 17 ? scaleIcon(item.getIcon()) : null;
            // The icon sits above the text; in list mode the null clears any icon left on a reused
            // view.
            itemView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read from the adapter field at click time; with no listener,
                    // taps do nothing.
                    if (itemClickListener != null) itemClickListener.onItemClick(v);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView block = new TextView(parent.getContext());
            // All rows share one view type; layoutType alone picks the holder that styles the new
            // TextView.
            return layoutType == 17 ? new GridViewHolder(block) : new LinearViewHolder(block);
        }

        /**
         * Styles a grid cell once, when it is created; binding later changes only the id, text,
         * icon and click handler.
         */
        private static class GridViewHolder extends RecyclerView.ViewHolder {

            GridViewHolder(View itemView) {
                super(itemView);
                TextView block = (TextView) itemView;
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Cells are square, each a quarter of the screen width, e.g. 270 by 270 px on a
                // 1080 px wide screen, which fills the four grid columns.
                params.width = AppHelper.getScreenWidth(itemView.getContext()) / 4;
                params.height = AppHelper.getScreenWidth(itemView.getContext()) / 4;
                block.setLayoutParams(params);
                block.setMaxLines(1);
                block.setEllipsize(TextUtils.TruncateAt.END);
                block.setGravity(Gravity.CENTER);
                block.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                // The size is given in pixels because getDimension already converts the dimen to
                // px.
                block.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.font_10));
                block.setCompoundDrawablePadding((int) itemView.getContext().getResources().getDimension(R.dimen.padding_5));
                block.setPadding(0, (int) itemView.getContext().getResources().getDimension(R.dimen.padding_12),
                        0, (int) itemView.getContext().getResources().getDimension(R.dimen.padding_12));
                // Resolves the theme's selectableItemBackground to a resource id, so the cell
                // shows the standard touch feedback.
                TypedValue typedValue = new TypedValue();
                itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                block.setBackgroundResource(typedValue.resourceId);
            }
        }

        /**
         * Styles a full-width, single-line, centred text row with the larger font and no icon
         * padding.
         */
        private static class LinearViewHolder extends RecyclerView.ViewHolder {

            LinearViewHolder(View itemView) {
                super(itemView);
                TextView block = (TextView) itemView;
                block.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                block.setMaxLines(1);
                block.setEllipsize(TextUtils.TruncateAt.END);
                block.setGravity(Gravity.CENTER);
                block.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                block.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.font_14));
                block.setPadding(0, (int) itemView.getContext().getResources().getDimension(R.dimen.padding_12),
                        0, (int) itemView.getContext().getResources().getDimension(R.dimen.padding_12));
                TypedValue typedValue = new TypedValue();
                itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                block.setBackgroundResource(typedValue.resourceId);
            }
        }

    }

    /**
     * Holds one menu entry's id, title and icon, copied out of the parsed menu.
     */
    private static class Item {

        private int id;
        private String title;
        private Drawable icon;


        public Item() {
        }

        public Item(int id, String title, Drawable icon) {
            this.id = id;
            this.title = title;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }


        public String getTitle() {
            return title;
        }


        public Drawable getIcon() {
            return icon;
        }

    }

    /**
     * Receives the tapped row view, whose id is the menu item id.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

}
