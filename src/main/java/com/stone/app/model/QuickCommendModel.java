/*
 * Represents one quick-command shortcut: its command key, a timestamp, a function point id and a
 * flag for permanent pinning. The icon callers get does not come from the iconRes field:
 * getIconRes derives a drawable id from the command key on every call through getResIdByKey.
 * getCommendKey turns a null or empty key into an empty string, so that lookup never switches on
 * null. A key that matches no listed command yields 0.
 */
package com.stone.app.model;

import android.text.TextUtils;

import com.caltedex.lite.R;

import java.io.Serializable;

public class QuickCommendModel implements Serializable {

	/**
	 * Set by the constructor and setIconRes but read only by toString; the icon callers get comes
	 * from the key.
	 */
	private int iconRes;
	private String commendKey;
	/**
	 * Kept as given; this class never reads or compares it, so any ordering by time is up to
	 * callers.
	 */
	private long time;
	private String functionPointId; //功能点ID
	/**
	 * Left out of toString, as is functionPointId.
	 */
	private boolean isPermanent; //是否永久置顶
	
	public QuickCommendModel() {
	}
	
	public QuickCommendModel(int iconRes, String commendKey, long time) {
		this.iconRes = iconRes;
		this.commendKey = commendKey;
		this.time = time;
	}
	
	/**
	 * Ignores the iconRes field: a model built with iconRes 5 and key CMD_LINE still returns the
	 * line-drawing icon, and one with a null key returns 0.
	 */
	public int getIconRes() {
		return getResIdByKey();
	}
	
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
	
	public long getTime() {
		return time;
	}
	
	public void setTime(long time) {
		this.time = time;
	}
	
	/**
	 * Normalises both null and an empty key to "", because a switch on a null String in
	 * getResIdByKey would throw NullPointerException.
	 */
	public String getCommendKey() {
		if(TextUtils.isEmpty(this.commendKey))
			return "";
		return commendKey;
	}
	
	public void setCommendKey(String commendKey) {
		this.commendKey = commendKey;
	}

	public String getFunctionPointId() {
		return functionPointId;
	}

	public void setFunctionPointId(String functionPointId) {
		this.functionPointId = functionPointId;
	}

	public boolean isPermanent() {
		return isPermanent;
	}

	public void setPermanent(boolean permanent) {
		isPermanent = permanent;
	}

	/**
	 * Prints the raw commendKey field, so a null key shows as null here, while getCommendKey would
	 * give an empty string.
	 */
	@Override
	public String toString() {
		return "QuickCommendModel{" +
				"iconRes=" + iconRes +
				", commendKey='" + commendKey + '\'' +
				", time=" + time +
				'}';
	}

	/**
	 * Maps a command key to its drawable by exact, case-sensitive match. For example, "CMD_TRIM"
	 * gives the vip trim icon, while "cmd_trim" or "" falls to default. The result starts at 0,
	 * which is never a valid Android resource id, so 0 means no icon.
	 */
	public int getResIdByKey() {
		String key = getCommendKey();
		int resId = 0;
		// Each case label can appear only once. A new command needs its own case here, or
		// getIconRes returns 0 for it.
		switch (key) {
			case "CMD_AREA":
				resId = R.drawable.cad_cmd_measure_area;
				break;
				case "CMD_FIND":
				resId = R.drawable.cad_cmd_toolbox_find;
				break;
				case "CMD_LINE":
				resId = R.drawable.cad_cmd_draw_line;
				break;
				case "CMD_TEXT":
				resId = R.drawable.cad_cmd_draw_text;
				break;
				case "CMD_TRIM":
				resId = R.drawable.cad_cmd_edit_vip_trim;
				break;
				case "CMD_COORD":
				resId = R.drawable.cad_cmd_measure_coords;
				break;
				case "CMD_SMARTPEN":
				resId = R.drawable.cad_cmd_draw_smartpen;
				break;
				case "CMD_LAYER":
				resId = R.drawable.cad_cmd_layer_list;
				break;
				case "CMD_LAYON":
				resId = R.drawable.cad_cmd_layer_open_all;
				break;
				case "CMD_PLINE":
				resId = R.drawable.cad_cmd_draw_pline;
				break;
				case "CMD_MEASURE":
				resId = R.drawable.cad_cmd_measure_length;
				break;
				case "CMD_COMMENT":
				resId = R.drawable.cad_cmd_draw_comment;
				break;
				case "CMD_RECTANG":
				resId = R.drawable.cad_cmd_draw_rect;
				break;
				case "CMD_DIMCOORD":
				resId = R.drawable.cad_cmd_toolbox_coord;
				break;
				case "CMD_COUNTBLOCK":
				resId = R.drawable.cad_cmd_toolbox_block;
				break;
				case "CMD_VIEW_TAG":
				resId = R.drawable.cad_cmd_toolbox_view_tag;
				break;
				case "CMD_CIRCLE":
				resId = R.drawable.cad_cmd_draw_circle;
				break;
				case "CMD_EXTEND":
				resId = R.drawable.cad_cmd_edit_vip_extend;
				break;
				case "CMD_FILLET":
				resId = R.drawable.cad_cmd_edit_vip_fillet;
				break;
				case "CMD_OFFSET":
				resId = R.drawable.cad_cmd_edit_vip_offset;
				break;
				case "CMD_MEASURE_RESULT":
				resId = R.drawable.cad_cmd_measure_record;
				break;
				case "CMD_CLOUD":
				resId = R.drawable.cad_cmd_draw_cloud;
				break;
				case "CMD_CHAMFER":
				resId = R.drawable.cad_cmd_edit_vip_bevel;
				break;
				case "CMD_ARC":
				resId = R.drawable.cad_cmd_draw_arc;
				break;
				case "CMD_MEASURE_ENTITY":
				resId = R.drawable.cad_cmd_measure_entity;
				break;
				case "CMD_SKETCH":
				resId = R.drawable.cad_cmd_draw_sketch;
				break;
				case "CMD_MEASURE_ANGLE":
				resId = R.drawable.cad_cmd_measure_angle;
				break;
				case "CMD_MEASURE_SCALE":
				resId = R.drawable.cad_cmd_measure_scale;
				break;
				case "CMD_DIM_ALIGNED":
				resId = R.drawable.cad_cmd_measure_dim_aligned;
				break;
				case "CMD_DIM_ANGULAR":
				resId = R.drawable.cad_cmd_measure_dim_angle;
				break;
				case "CMD_DIM_ARC":
				resId = R.drawable.cad_cmd_measure_dim_arc;
				break;
				case "CMD_DIM_DIAMETER":
				resId = R.drawable.cad_cmd_measure_dim_diameter;
				break;
				case "CMD_DIM_RADIUS":
				resId = R.drawable.cad_cmd_measure_dim_radius;
				break;
				case "CMD_DIM_ROTATED":
				resId = R.drawable.cad_cmd_measure_dim_rotated;
				break;
				case "CMD_MEASURE_ARC":
				resId = R.drawable.cad_cmd_measure_arc;
				break;

				case "CMD_LAYISO":
					resId = R.drawable.cad_cmd_layer_close_other;
					break;
				case "CMD_LAYOFF":
					resId = R.drawable.cad_cmd_layer_close;
					break;
				case "CMD_LAYMCUR":
					resId = R.drawable.cad_cmd_layer_current;
					break;
				case "CMD_LAYERP":
					resId = R.drawable.cad_cmd_layer_previous;
					break;
                case "CMD_NOTE_LINE":
                    resId =  R.drawable.cad_cmd_note_line;
                    break;
                case "CMD_NOTE_HANDLINE":
                    resId =  R.drawable.cad_cmd_note_handline;
                    break;
                case "CMD_NOTE_CLOUDLINE":
                    resId =  R.drawable.cad_cmd_note_cloudline;
                    break;
                case "CMD_NOTE_LEADER":
                    resId =  R.drawable.cad_cmd_note_leader;
                    break;
                case "CMD_NOTE_ARROW":
                    resId =  R.drawable.cad_cmd_note_arrow;
                    break;
                case "CMD_NOTE_TEXT":
                    resId =  R.drawable.cad_cmd_note_text;
                    break;
                case "CMD_NOTE_RECT":
                    resId =  R.drawable.cad_cmd_note_rect;
                    break;
                case "CMD_NOTE_ELLIPSE":
                    resId =  R.drawable.cad_cmd_note_ellipse;
                    break;
                case "CMD_NOTE_PICTURE":
                    resId =  R.drawable.cad_cmd_note_picture;
                    break;
                case "CMD_NOTE_VOICE":
                    resId =  R.drawable.cad_cmd_note_voice;
                    break;

			// Unknown keys leave resId at its initial 0.
			default:
				break;
		}

		return resId;
	}
}
