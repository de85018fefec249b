package de.valvidex.render;

/** Ids of the views the auto-ident screens look up. */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int alert_container = R.id.alert_container;
    public static final int animation_guideline_bottom = R.id.animation_guideline_bottom;
    public static final int animation_guideline_top = R.id.animation_guideline_top;
    public static final int animation_instruction = R.id.animation_instruction;
    public static final int border_corner = R.id.border_corner;
    public static final int bottomLeftCorner = R.id.bottomLeftCorner;
    public static final int bottomRightCorner = R.id.bottomRightCorner;
    public static final int camera_preview = R.id.camera_preview;
    public static final int capture_button = R.id.capture_button;
    public static final int checkmark = R.id.checkmark;
    public static final int chooser_animation = R.id.chooser_animation;
    public static final int chooser_checkmark = R.id.chooser_checkmark;
    public static final int chooser_loading = R.id.chooser_loading;
    public static final int chooser_message = R.id.chooser_message;
    public static final int chooser_root = R.id.chooser_root;
    public static final int chooser_take_picture = R.id.chooser_take_picture;
    public static final int chooser_title = R.id.chooser_title;
    public static final int chooser_upload_pdf = R.id.chooser_upload_pdf;
    public static final int chooser_upload_picture = R.id.chooser_upload_picture;
    public static final int close_button = R.id.close_button;
    public static final int continue_button = R.id.continue_button;
    public static final int controller_layout = R.id.controller_layout;
    public static final int fragment_container = R.id.fragment_container;
    public static final int id_card_overlay = R.id.id_card_overlay;
    public static final int image_loading = R.id.image_loading;
    public static final int image_preview = R.id.image_preview;
    public static final int loading_guideline = R.id.loading_guideline;
    public static final int message = R.id.message;
    public static final int popup_message = R.id.popup_message;
    public static final int redo_button = R.id.redo_button;
    public static final int retake_animation = R.id.retake_animation;
    public static final int retake_text = R.id.retake_text;
    public static final int title = R.id.title;
    public static final int topLeftCorner = R.id.topLeftCorner;
    public static final int topRightCorner = R.id.topRightCorner;
    public static final int facTecOverlay = R.id.facTecOverlay;
    public static final int facetec_content = R.id.facetec_content;
    public static final int idnow_c_button = R.id.idnow_c_button;
    public static final int idnow_facetec_root_container = R.id.idnow_facetec_root_container;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_face_instruction = R.id.iv_face_instruction;
    public static final int tv_selfie_popup_message = R.id.tv_selfie_popup_message;
    public static final int tv_text_message = R.id.tv_text_message;
}
