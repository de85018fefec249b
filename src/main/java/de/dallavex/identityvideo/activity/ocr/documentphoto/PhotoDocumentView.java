/*
 * View contract for the document-photo screen, declaring nothing beyond MvpView.
 */
package de.dallavex.identityvideo.activity.ocr.documentphoto;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface PhotoDocumentView extends MvpView {

}
