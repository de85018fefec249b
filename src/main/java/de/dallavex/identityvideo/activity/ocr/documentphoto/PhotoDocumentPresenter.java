/*
 * Presenter for the document-photo screen; it adds no behaviour beyond the Mosby base class.
 */
package de.dallavex.identityvideo.activity.ocr.documentphoto;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

public class PhotoDocumentPresenter extends MvpBasePresenter<PhotoDocumentView> {
}
