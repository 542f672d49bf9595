/*
 * Binds an order's detail list, where each entity is either a header row or a match row; the item
 * type picks the layout and the branch in bindByItemType. Both kinds test detailType, so a header
 * and its rows switch to the same column set and weights. A match row gathers every play type, bet
 * and result from its nested beans into three newline-separated columns and colours the guessed
 * bets and their results orange.
 */
package net.obdenor.info.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalmevia.selltool.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.quickadapter.BaseMultiItemQuickAdapter;
import net.obdenor.info.base.quickadapter.BaseViewHolder;
import net.obdenor.info.base.quickadapter.entity.MultiItemEntity;
import net.obdenor.info.model.OrderInfoItem;

public class OrderInfoAdapter extends BaseMultiItemQuickAdapter {
	public OrderInfoAdapter(List data) {
		super(data);
		addItemType(286331153, R.layout.header_order_info_header);
		addItemType(572662306, R.layout.item_order_info);
	}


	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		// Every item must implement MultiItemEntity, or this cast throws before any binding.
		bindByItemType(helper, (MultiItemEntity) item);
	}

	protected void bindByItemType(BaseViewHolder holder, MultiItemEntity item) {
		switch (item.getItemType()) {
			case 286331153:
				bindHeader(holder, item);
				break;
			case 572662306:
				bindOrderDetail(holder, item);
				break;
		}
	}

	private void bindOrderDetail(BaseViewHolder holder, MultiItemEntity item) {
		try {
			OrderInfoItem entity = (OrderInfoItem) item;
			StringBuilder builder = new StringBuilder();
			holder.itemView.setPadding((int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_12), 0, (int) CommonApp.getInstance().getResources().getDimension(R.dimen.padding_12), 0);

			// The divider is hidden only on the row whose position, less header and footer view
			// counts, equals data size minus two; e.g. with no such views and five items, the row
			// at position 3 hides it.
			holder.setVisible(com.sobot.chat.R.id.line, holder.getAdapterPosition()
					- getHeaderLayoutCount() - getFooterLayoutCount() !=
					getData().size() - 2);
			// detailType "0" marks the fixture layout; bindHeader tests the same value, so header
			// and rows toggle the num and way columns together.
			boolean empty = TextUtils.equals(entity.getDetailType(), "0");

			holder.setGone(R.id.num, empty);
			holder.setGone(R.id.way, empty);
			holder.setGone(R.id.flag, TextUtils.equals(entity.getIsDan(), "1"));
			holder.setTextColor(R.id.name, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
			if (empty) {
				//设置场次格式
				builder.setLength(0);
				builder.append(entity.getChangci());
				// Breaks the fixture code after its second character, e.g. "AB123" becomes "AB"
				// over "123"; a shorter code throws and the catch leaves the row part-bound.
				builder.insert(2, "\n");
				holder.setTextColor(R.id.num, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
				holder.setText(R.id.num, builder);

				//设置分隔VS
				builder.setLength(0);
				// "Home VS Away" is shown as three lines "Home", "VS", "Away"; text without "VS"
				// throws at strings[1] and the rest of the row is skipped.
				String[] strings = entity.getMatch().split("VS");
				builder.append(strings[0].trim()).append("\n").append("VS").append("\n").append(strings[1].trim());
				holder.setText(R.id.name, builder);
			} else {
				//设置比赛或冠亚军等标题
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.weight = 1.5f;
				holder.getView(R.id.name).setLayoutParams(params);

				LinearLayout.LayoutParams params_ = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
				params_.weight = 1.5f;
				holder.getView(R.id.betting).setLayoutParams(params_);

				LinearLayout.LayoutParams params2_ = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
				params2_.weight = 1.0f;
				holder.getView(R.id.result).setLayoutParams(params2_);

				holder.setText(R.id.name, entity.getMatch());
			}

			//设置投注内容
			builder.setLength(0);
			//设置赛果
			StringBuilder result_builder = new StringBuilder();

			StringBuilder way_builder = new StringBuilder();
			//投注内容标红
			List<String> colorStrings = new ArrayList<>();
			List<Integer> colorStarts = new ArrayList<>();

			Map<Integer, String> colorResults = new HashMap<>();
			// Each result bean adds one line to way_builder and result_builder, and one line per
			// bet to builder.
			for (OrderInfoItem.CathecticResultsBean cathecticResultsBean : entity.getCathecticResults()) {

				way_builder.append(cathecticResultsBean.getPlayType());
				//设置投注内容
				List<OrderInfoItem.CathecticResultsBean.CathecticsBean> cathectics = cathecticResultsBean.getCathectics();
				for (OrderInfoItem.CathecticResultsBean.CathecticsBean cathectic : cathectics) {
					builder.append(cathectic.getCathectic());
					builder.append("\n");
					if (TextUtils.equals("1", cathectic.getIsGuess())) {
						colorStrings.add(cathectic.getCathectic());
						// Start of the bet just appended, e.g. after "A\n" then "B\n" the length
						// is 4 and a guessed "B" starts at 4 - 1 - 1 = 2.
						colorStarts.add(builder.length() - 1 - cathectic.getCathectic().length());
						// Keyed by the length before this bean's result is appended, which is
						// where that result will start; several guessed bets in one bean share one
						// key.
						colorResults.put(result_builder.length(), cathecticResultsBean.getMatchResult());
					}
				}
				//设置赛果
				result_builder.append(cathecticResultsBean.getMatchResult());
				result_builder.append("\n");
				way_builder.append("\n");

			}
			// Drops each column's trailing newline; the empty checks avoid deleteCharAt(-1) when
			// no bean or bet added text.
			if (!TextUtils.isEmpty(builder))
				builder.deleteCharAt(builder.length() - 1);

			if (!TextUtils.isEmpty(result_builder))
				result_builder.deleteCharAt(result_builder.length() - 1);

			if (!TextUtils.isEmpty(way_builder))
				way_builder.deleteCharAt(way_builder.length() - 1);

			//投注内容着色
			SpannableString spannableBuilder = new SpannableString(builder);
			for (int i = 0; i < colorStrings.size(); i++) {
				// Each guessed text is coloured at the start recorded when its line was appended.
				String string = colorStrings.get(i);
				int start = colorStarts.get(i);
				spannableBuilder.setSpan(new ForegroundColorSpan
								(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary))
						, start, start + string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			//赛果着色
			SpannableString spannableResult = new SpannableString(result_builder);
			for (Map.Entry<Integer, String> e : colorResults.entrySet()) {
				int key = e.getKey();
				String value = e.getValue();
				spannableResult.setSpan(new ForegroundColorSpan
						(ContextCompat.getColor(CommonApp.getInstance(), R.color.orange_primary))
						, key, key + value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			holder.setTextColor(R.id.way, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
			holder.setText(R.id.way, way_builder);
			holder.setTextColor(R.id.betting, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
			holder.setText(R.id.betting, spannableBuilder);

			holder.setTextColor(R.id.result, ContextCompat.getColor(CommonApp.getInstance(), R.color.primary_text));
			holder.setText(R.id.result, spannableResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindHeader(BaseViewHolder holder, MultiItemEntity item) {
		try {
			// detailType "1" and "2" select the two champion titles; any other value, null
			// included, gets the match title.
			String detailType = ((OrderInfoItem) item).getDetailType();
			boolean empty = TextUtils.equals(detailType, "0");

			holder.setGone(R.id.num, empty);
			holder.setGone(R.id.way, empty);
			holder.setText(R.id.name, TextUtils.equals(detailType, "1") ?
					R.string.C_GUESS_CHAMPION_TEAM : TextUtils.equals(detailType, "2") ? R.string.C_GUESS_CHAMPION_SECOND_TEAM :
					R.string.C_PLAY_GAME);


			// Only non-fixture headers label the bet column with the rate text and apply the row
			// weights.
			if (!empty) {
				holder.setText(R.id.betting, R.string.C_RATE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.weight = 1.5f;
				holder.getView(R.id.name).setLayoutParams(params);

				LinearLayout.LayoutParams params_ = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
				params_.weight = 1.5f;
				holder.getView(R.id.betting).setLayoutParams(params_);

				LinearLayout.LayoutParams params2_ = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
				params2_.weight = 1.0f;
				holder.getView(R.id.result).setLayoutParams(params2_);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
