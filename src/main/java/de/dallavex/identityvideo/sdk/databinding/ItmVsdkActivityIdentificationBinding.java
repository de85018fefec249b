package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.CamWindowMask;
import de.dallavex.identityvideo.view.IdentificationStepProgressBar;
import de.dallavex.identityvideo.view.TANInput;
import de.dallavex.identityvideo.view.instruction.InstructionBar;

/** Typed handles to the views of itm_vsdk_activity_identification, the call screen. */
public final class ItmVsdkActivityIdentificationBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;
	@NonNull
	public final LinearLayout contentView;
	@NonNull
	public final FrameLayout chatView;
	@NonNull
	public final FrameLayout summaryView;
	@NonNull
	public final InstructionBar instructionBar;
	@NonNull
	public final TANInput tan;
	@NonNull
	public final CamWindowMask camWindowMask;
	@NonNull
	public final IdentificationStepProgressBar indicatorProgress;
	@NonNull
	public final FrameLayout frameCameraOwnPreview;
	@NonNull
	public final FrameLayout frameCameraAgentPreview;
	@NonNull
	public final ImageView frameCameraAgentLoading;
	@NonNull
	public final TextView frameCameraAgentMessage;

	private ItmVsdkActivityIdentificationBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentView, @NonNull FrameLayout chatView, @NonNull FrameLayout summaryView, @NonNull InstructionBar instructionBar, @NonNull TANInput tan, @NonNull CamWindowMask camWindowMask, @NonNull IdentificationStepProgressBar indicatorProgress, @NonNull FrameLayout frameCameraOwnPreview, @NonNull FrameLayout frameCameraAgentPreview, @NonNull ImageView frameCameraAgentLoading, @NonNull TextView frameCameraAgentMessage) {
		this.rootView = rootView;
		this.contentView = contentView;
		this.chatView = chatView;
		this.summaryView = summaryView;
		this.instructionBar = instructionBar;
		this.tan = tan;
		this.camWindowMask = camWindowMask;
		this.indicatorProgress = indicatorProgress;
		this.frameCameraOwnPreview = frameCameraOwnPreview;
		this.frameCameraAgentPreview = frameCameraAgentPreview;
		this.frameCameraAgentLoading = frameCameraAgentLoading;
		this.frameCameraAgentMessage = frameCameraAgentMessage;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItmVsdkActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.itm_vsdk_activity_identification, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItmVsdkActivityIdentificationBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.content_view;
			LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
			if (contentView == null) {
				break missingId;
			}

			id = R.id.chat_view;
			FrameLayout chatView = ViewBindings.findChildViewById(rootView, id);
			if (chatView == null) {
				break missingId;
			}

			id = R.id.summary_view;
			FrameLayout summaryView = ViewBindings.findChildViewById(rootView, id);
			if (summaryView == null) {
				break missingId;
			}

			id = R.id.instruction_bar;
			InstructionBar instructionBar = ViewBindings.findChildViewById(rootView, id);
			if (instructionBar == null) {
				break missingId;
			}

			id = R.id.tan;
			TANInput tan = ViewBindings.findChildViewById(rootView, id);
			if (tan == null) {
				break missingId;
			}

			id = R.id.cam_window_mask;
			CamWindowMask camWindowMask = ViewBindings.findChildViewById(rootView, id);
			if (camWindowMask == null) {
				break missingId;
			}

			id = R.id.indicator_progress;
			IdentificationStepProgressBar indicatorProgress = ViewBindings.findChildViewById(rootView, id);
			if (indicatorProgress == null) {
				break missingId;
			}

			id = R.id.frame_camera_own_preview;
			FrameLayout frameCameraOwnPreview = ViewBindings.findChildViewById(rootView, id);
			if (frameCameraOwnPreview == null) {
				break missingId;
			}

			id = R.id.frame_camera_agent_preview;
			FrameLayout frameCameraAgentPreview = ViewBindings.findChildViewById(rootView, id);
			if (frameCameraAgentPreview == null) {
				break missingId;
			}

			id = R.id.frame_camera_agent_loading;
			ImageView frameCameraAgentLoading = ViewBindings.findChildViewById(rootView, id);
			if (frameCameraAgentLoading == null) {
				break missingId;
			}

			id = R.id.frame_camera_agent_message;
			TextView frameCameraAgentMessage = ViewBindings.findChildViewById(rootView, id);
			if (frameCameraAgentMessage == null) {
				break missingId;
			}

			return new ItmVsdkActivityIdentificationBinding((RelativeLayout) rootView, contentView, chatView, summaryView, instructionBar, tan, camWindowMask, indicatorProgress, frameCameraOwnPreview, frameCameraAgentPreview, frameCameraAgentLoading, frameCameraAgentMessage);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
