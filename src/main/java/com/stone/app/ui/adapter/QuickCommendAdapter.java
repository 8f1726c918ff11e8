/*
 * Binds quick-command models to the items of a RecyclerView list. Each item gets an icon, a
 * background, padding, a view id and a click handler taken from the hosting CADFilesActivity, all
 * chosen by the command key. The item keyed "CMD_OPEN" is a fold/unfold toggle. Tapping it flips
 * isOpen and sets isClickedOpen, so the next binds play a slide animation; folding ends by
 * replacing the list with tempList, and unfolding reloads the list from AppSharedPreferences for
 * openFileMode. Long clicks on every other keyed item go to the optional registered callback, with
 * the adapter position captured at bind time.
 */
package com.stone.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.model.QuickCommendModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCDeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every keyed item casts context to CADFilesActivity, so the adapter must be built with that
 * activity as its context or binding throws ClassCastException.
 */
public class QuickCommendAdapter extends QuickAdapterRecyclerView<QuickCommendModel>{

	/**
	 * Optional receiver for long clicks; while it is null, long clicks are still consumed but
	 * reported nowhere.
	 */
	private onCommandItemLongClickInterface mOnCommandItemLongClickInterface;
	public static boolean SortTypeAsc=false;
	public static int Max_Count=8;
	/**
	 * Chooses which saved command list getQuickCommendListShowData returns when the toggle
	 * unfolds; it keeps its default of 0 until setOpenFileMode is called.
	 */
	private int openFileMode;
	/**
	 * Every item inflates the same cadfile_quickcommend_item layout, and convert only touches its
	 * iv_cad_cmd image view.
	 */
	public QuickCommendAdapter(Context context, List<QuickCommendModel> data) {
		super(context, R.layout.cadfile_quickcommend_item, data);
	}
	public interface onCommandItemLongClickInterface {
		void onCommandItemLongClick(View view, int position);
	}

	/**
	 * Passing null is allowed and turns off long-click reporting, because onLongClick checks for
	 * null.
	 */
	public void setOnCommandItemLongClick(onCommandItemLongClickInterface longClicker) {
		mOnCommandItemLongClickInterface = longClicker;
	}

	/**
	 * List shown once the toolbar is folded; setOpenQuickCommend fills it with exactly one model,
	 * and it stays empty until then.
	 */
	private List<QuickCommendModel> tempList=new ArrayList<QuickCommendModel>();
	/**
	 * True while the full command list is shown; it decides the toggle's arrow, its background
	 * colour and the direction of the next slide.
	 */
	private boolean isOpen=true;
	/**
	 * Set by a tap on the toggle and cleared when a slide animation ends, so only the binds
	 * triggered by that tap animate.
	 */
	private boolean isClickedOpen=false;
	/**
	 * Recycled views keep the state of the item they showed before, so the method first resets the
	 * padding, background, listeners, id and tag, then applies what this model's key needs. When a
	 * fold or unfold is pending, it also starts the slide.
	 */
	@Override
	protected void convert(final BaseAdapterHelperRecyclerView helper, final QuickCommendModel commendModel) {
        helper.setImageResource(R.id.iv_cad_cmd, commendModel.getIconRes());
        helper.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.selector_cad_quick_cmd_item);
		// The 5dp padding is set on every bind, because the toggle case enlarges it to 10dp and a
		// recycled view would otherwise keep the larger value.
		int padding= GCDeviceUtils.dip2px(5F);
		helper.getImageView(R.id.iv_cad_cmd).setPadding(padding ,padding ,padding ,padding);

		// Slide the items in or out after the open/close button was tapped
		if(helper.getAdapterPosition()!=0){
			// Position 0 is never animated. Other items translate between -position and 0; for
			// example, the item at position 3 gets the values -3 and 0, sliding back in on unfold
			// and out on fold.
			if(isClickedOpen){
				if(isOpen){
					GCAnimationsUtils.startTranslationXAnimation(helper.getView(R.id.iv_cad_cmd),-helper.getAdapterPosition(),0,new GCAnimationsUtils.AnimationListenerAdapter(){
						@Override
						public void onAnimationEnd() {
							// Whichever animated item finishes first clears the flag, so binds
							// that come later show the items at rest.
							isClickedOpen=false;
						}
					});
				}else{
					GCAnimationsUtils.startTranslationXAnimation(helper.getView(R.id.iv_cad_cmd),0,-helper.getAdapterPosition(),new GCAnimationsUtils.AnimationListenerAdapter(){
						@Override
						public void onAnimationEnd() {
							// After the slide-out finishes, the list shrinks to tempList; if
							// setOpenQuickCommend was never called, this empties the list.
							isClickedOpen=false;
							replaceAll(tempList);
						}
					});
				}
			}
		}

		// Clearing the listeners, tag and id leaves an item with an empty or unknown key inert,
		// instead of firing the command its recycled view last held.
		helper.itemView.setOnClickListener(null);
		helper.itemView.setOnLongClickListener(null);
		helper.itemView.setTag(null);
		helper.itemView.setId(View.NO_ID);

		// An item with an empty or null key is shown with a transparent background and gets no
		// click or long-click handler.
		if (TextUtils.isEmpty(commendModel.getCommendKey())) {
            helper.setImageResource(R.id.iv_cad_cmd, commendModel.getIconRes());
			helper.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.roundcorner_color_transparent);
        } else {
			// Permanent items get their own background selector on top of the default set above;
			// the icon is set again unchanged.
			if(commendModel.isPermanent()){
				helper.setImageResource(R.id.iv_cad_cmd, commendModel.getIconRes());
            	helper.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.selector_cad_quick_cmd_item_permanent);
        	}

			// The toggle takes no long click. The position is fixed here at bind time, so it can
			// be stale if items move without being rebound.
			if (!commendModel.getCommendKey().equalsIgnoreCase("CMD_OPEN"))
				helper.itemView.setOnLongClickListener(new MyOnLongClickListener(helper.getAdapterPosition()));

			// Each command case sets the item's view id, stores the model as a tag under that id,
			// and attaches one of the activity's shared listeners (measure, draw, edit, toolbox or
			// layer). That listener receives the view, whose id and tag identify the command. A
			// key with no case keeps only its long-click handler.
			switch (commendModel.getCommendKey()) {
				case "CMD_AREA":
					helper.itemView.setId(R.id.buttonCmd_Measure_area);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;

				case "CMD_ARC":
					helper.itemView.setId(R.id.buttonCmd_arc);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickDraw);
					break;
				// Chamfer, extend, fillet, offset and trim all go to the activity's myClickEditVIP
				// listener.
				case "CMD_CHAMFER":
					helper.itemView.setId(R.id.buttonCmd_Edit_vip_chamfer);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickEditVIP);
					break;
				case "CMD_CIRCLE":
					helper.itemView.setId(R.id.buttonCmd_circle);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickDraw);
					break;
				case "CMD_CLOUD":
					helper.itemView.setId(R.id.buttonCmd_cloud);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickDraw);
					break;
				case "CMD_COMMENT":
					helper.itemView.setId(R.id.buttonCmd_comment);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickDraw);
					break;
				case "CMD_COORD":
					helper.itemView.setId(R.id.buttonCmd_Measure_coords);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;
				// Block counting, coordinate marks, find/replace and view tags share the toolbox
				// listener.
				case "CMD_COUNTBLOCK":
					helper.itemView.setId(R.id.buttonCmd_Edit_vip_BlockCount);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickToolBox);
					break;
				case "CMD_DIMCOORD":
					helper.itemView.setId(R.id.buttonCmd_Edit_vip_CoordMark);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickToolBox);
					break;
				case "CMD_DIM_ALIGNED":
					helper.itemView.setId(R.id.buttonCmd_Measure_dim_aligned);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;
				case "CMD_DIM_ANGULAR":
					helper.itemView.setId(R.id.buttonCmd_Measure_dim_angle);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;
				case "CMD_DIM_ARC":
					helper.itemView.setId(R.id.buttonCmd_Measure_dim_arc);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;
				case "CMD_DIM_DIAMETER":
					helper.itemView.setId(R.id.buttonCmd_Measure_dim_diameter);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;
				case "CMD_DIM_RADIUS":
					helper.itemView.setId(R.id.buttonCmd_Measure_dim_radius);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;
				case "CMD_DIM_ROTATED":
					helper.itemView.setId(R.id.buttonCmd_Measure_dim_rotated);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;

				case "CMD_EXTEND":
					helper.itemView.setId(R.id.buttonCmd_Edit_vip_extend);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickEditVIP);
					break;
				case "CMD_FILLET":
					helper.itemView.setId(R.id.buttonCmd_Edit_vip_fillet);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickEditVIP);
					break;
				case "CMD_FIND":
					helper.itemView.setId(R.id.buttonCmd_find_replace);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickToolBox);
					break;
				// The six layer commands share myClickLayerMenus and differ only in view id.
				case "CMD_LAYER":
					helper.itemView.setId(R.id.buttonCmd_Layer_list);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickLayerMenus);
					break;
				case "CMD_LAYMCUR":
					helper.itemView.setId(R.id.buttonCmd_Layer_current);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickLayerMenus);
					break;
				case "CMD_LAYISO":
					helper.itemView.setId(R.id.buttonCmd_Layer_close_other);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickLayerMenus);
					break;
				case "CMD_LAYOFF":
					helper.itemView.setId(R.id.buttonCmd_Layer_close);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickLayerMenus);
					break;
				case "CMD_LAYON":
					helper.itemView.setId(R.id.buttonCmd_Layer_open_all);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickLayerMenus);
					break;
				case "CMD_LAYERP":
					helper.itemView.setId(R.id.buttonCmd_Layer_previous);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickLayerMenus);
					break;
				case "CMD_LINE":
					helper.itemView.setId(R.id.buttonCmd_line);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickDraw);
					break;
				case "CMD_OFFSET":
					helper.itemView.setId(R.id.buttonCmd_Edit_vip_offset);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickEditVIP);
					break;
				case "CMD_MEASURE":
					helper.itemView.setId(R.id.buttonCmd_Measure_lenth);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;
				case "CMD_MEASURE_ANGLE":
					helper.itemView.setId(R.id.buttonCmd_Measure_angle);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;
				case "CMD_MEASURE_ARC":
					helper.itemView.setId(R.id.buttonCmd_Measure_arc);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;
				case "CMD_MEASURE_ENTITY":
					helper.itemView.setId(R.id.buttonCmd_Measure_entity);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;
				case "CMD_MEASURE_RESULT":
					helper.itemView.setId(R.id.buttonCmd_Measure_record);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;
				case "CMD_MEASURE_SCALE":
					helper.itemView.setId(R.id.buttonCmd_Measure_scale);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickMeasure);
					break;
				// The toggle's arrow and background depend on isOpen: a left arrow on blue while
				// the list is open, a right arrow on black once it is folded.
				case "CMD_OPEN":
					if (isOpen) {
						helper.setImageResource(R.id.iv_cad_cmd, R.drawable.selector_arrow_left);
						helper.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.oval_background_blue);
					} else {
						helper.setImageResource(R.id.iv_cad_cmd, R.drawable.selector_arrow_right);
						helper.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.oval_background_black);
					}

					// The toggle uses 10dp padding instead of the 5dp given to every other item.
					int openPadding = GCDeviceUtils.dip2px(10F);
					helper.getImageView(R.id.iv_cad_cmd).setPadding(openPadding, openPadding, openPadding, openPadding);
					helper.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The flag is raised before any rebind, so the convert calls that
							// follow take the animation branch.
							isClickedOpen = true;
							if (isOpen) {
								isOpen = false;
								// Rebinding the current items with isOpen false makes every item
								// except position 0 slide out; the list is swapped for tempList
								// only when that animation ends.
								notifyDataSetChanged();
								// Reports an analytics event through the native bridge; which
								// event name is sent depends only on isOpen before the tap.
								JNIMethodCall.setUmengDataAnalysis("CMD_QUICK_COMMAND_UNFOLD");
							} else {
								isOpen = true;
								// Unfolding rebuilds the full list from stored preferences for the
								// current openFileMode, and those new items slide in from
								// -position to 0 while isClickedOpen is still set.
								replaceAll(AppSharedPreferences.getInstance().getQuickCommendListShowData(openFileMode, context));
								JNIMethodCall.setUmengDataAnalysis("CMD_QUICK_COMMAND_FOLD");
							}
						}
					});
					break;
				case "CMD_PLINE":
					helper.itemView.setId(R.id.buttonCmd_pline);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickDraw);
					break;
				case "CMD_RECTANG":
					helper.itemView.setId(R.id.buttonCmd_rect);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickDraw);
					break;
				case "CMD_SKETCH":
					helper.itemView.setId(R.id.buttonCmd_sketch);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickDraw);
					break;
				case "CMD_SMARTPEN":
					helper.itemView.setId(R.id.buttonCmd_smartpen);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickDraw);
					break;
				case "CMD_TEXT":
					helper.itemView.setId(R.id.buttonCmd_text);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickDraw);
					break;
				case "CMD_TRIM":
					helper.itemView.setId(R.id.buttonCmd_Edit_vip_trim);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickEditVIP);
					break;
				case "CMD_VIEW_TAG":
					helper.itemView.setId(R.id.buttonCmd_View_Tag);
					helper.setTag(helper.itemView.getId(), commendModel);
					helper.setOnClickListener(helper.itemView.getId(), ((CADFilesActivity)context).myClickToolBox);
					break;
			}
		}
	}

	/**
	 * Call this before the toggle can fold. It replaces anything stored earlier, so the folded
	 * list always holds this one model.
	 */
	public void setOpenQuickCommend(QuickCommendModel openQuickCommendModel){
		tempList.clear();
		tempList.add(openQuickCommendModel);
	}
	/**
	 * Returns the field itself, so changes a caller makes to it also change what a later fold
	 * shows.
	 */
	public List<QuickCommendModel> getOpenQucikCommend(){
		return tempList;
	}

	/**
	 * Must be set before the toggle unfolds, because the reload reads this value at tap time.
	 */
	public void setOpenFileMode(int openFileMode){
		this.openFileMode =openFileMode;
	}
	/**
	 * Reports isOpen, which flips as soon as the toggle is tapped, before the fold animation has
	 * finished.
	 */
	public boolean getOpenStatus(){
		return isOpen;
	}

	/**
	 * Carries the adapter position captured when the item was bound to the long-click callback.
	 */
	public class MyOnLongClickListener implements View.OnLongClickListener {
		private int intPosition;

		/**
		 * With no argument, the position defaults to 0.
		 */
		public MyOnLongClickListener() {
			this(0);
		}

		public MyOnLongClickListener(int position) {
			intPosition = position;
		}

		@Override
		public boolean onLongClick(View view) {
			if (mOnCommandItemLongClickInterface != null) {
				mOnCommandItemLongClickInterface.onCommandItemLongClick(view, intPosition);
			}
			// Returning true consumes the long press even when no callback is set, so Android does
			// not also deliver a click for the same press.
			return true;
		}

	}
}
