/*
 * Stores two collections of image buffers, camera images and planes, and notifies listeners
 * registered for a service. Each collection has its own lock object, so image and plane operations
 * never wait on each other. Producers add entries with pushNewImage or pushNewPlane. Consumers
 * read an entry by id, or take the last one and optionally remove it. triggerListeners notifies
 * only the image and plane listener lists, each while holding the matching lock. The front and
 * back image information and the security-frame listener are plain fields that are set and read
 * without any locking.
 */
package de.valvidex.core.domain.storage;

import de.valvidex.core.data.model.IDnowDataCenterService;
import de.valvidex.core.data.model.IDnowImageArray;
import de.valvidex.core.data.model.IDnowImageBuffer;
import de.valvidex.core.data.model.IDnowImageInformation;
import de.valvidex.core.util.G;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * This class will persist the current IDNowImage for the further use by any of the services.
 *
 */

public class IDnowDataCenter implements Runnable {

    // Publish-Subscribe-State
    private List<IDnowDataCenterListener> mImageServiceListeners;
    /**
     * Each per-service list is filled only by registerDataCenterListener, and informListeners
     * walks it in registration order.
     */
    private List<IDnowDataCenterListener> mPlaneServiceListeners;
    private List<IDnowDataCenterListener> mNetworkServiceListeners;
    private List<IDnowDataCenterListener> mMessageServiceListeners;

    /**
     * Integer division by ten turns this into 3, which is the size argument passed to each
     * IDnowImageArray.
     */
    private int LISTCAPACITY = 30;
    private IDnowImageArray mImageBuffer;
    private IDnowImageArray mPlaneBuffer;
    private String TAG = "IDNOW_DATA_CENTER";

    /**
     * Every access to mImageBuffer is made inside synchronized(imagesLock), and every access to
     * mPlaneBuffer inside synchronized(planesLock).
     */
    private Object imagesLock;
    private Object planesLock;

    private IDnowImageInformation frontImageInformation;

    private IDnowImageInformation backImageInformation;

    /**
     * When this listener is null, notifySecurityFrames drops the frames silently.
     */
    private G securityFramesListener;

    public IDnowDataCenter ( ) {
        mImageServiceListeners = new ArrayList<IDnowDataCenterListener>();
        mPlaneServiceListeners = new ArrayList<IDnowDataCenterListener>();
        mNetworkServiceListeners = new ArrayList<IDnowDataCenterListener>();
        mMessageServiceListeners = new ArrayList<IDnowDataCenterListener>();

        mImageBuffer = new IDnowImageArray(LISTCAPACITY/10);
        mPlaneBuffer = new IDnowImageArray(LISTCAPACITY/10);

        imagesLock = new Object();
        planesLock = new Object();

        long startTime = System.currentTimeMillis();
    }

    /**
     * Calls dataCenterNotify on every listener of the chosen service, in the order they were
     * added. If one listener throws, the exception propagates and the remaining listeners are
     * skipped. A null pService makes the enum switch throw NullPointerException.
     */
    private void informListeners ( IDnowDataCenterService pService ) {
        switch (pService) {
            case IMAGE_SERVICE: {
                for ( IDnowDataCenterListener l : mImageServiceListeners) {
                    l.dataCenterNotify();
                }
                break;
            }
            case PLANE_SERVICE: {
                for ( IDnowDataCenterListener l : mPlaneServiceListeners) {
                    l.dataCenterNotify();
                }
                break;
            }
            case NETWORK_SERVICE: {
                for ( IDnowDataCenterListener l : mNetworkServiceListeners) {
                    l.dataCenterNotify();
                }
                break;
            }
            case MESSAGE_SERVICE: {
                for ( IDnowDataCenterListener l : mMessageServiceListeners) {
                    l.dataCenterNotify();
                }
                break;
            }
            default: {
                /* NOOP */
            }
        }
    }

    public void clearImageStorage () {
        synchronized (imagesLock) {
            mImageBuffer.clearAll();
        }
    }

    /**
     * Keeps only the element with id pKeepIndex and removes all others, as one step under
     * imagesLock.
     */
    public void clearPersistentImageStorageButThis ( long pKeepIndex ) {
        synchronized (imagesLock) {
            mImageBuffer.clearAllButThis(pKeepIndex);
        }
    }

    /**
     * Works like the image version, but on the plane buffer under planesLock.
     */
    public void clearPersistentPlaneStorageButThis ( long pKeepIndex ) {
        synchronized (planesLock) {
            mPlaneBuffer.clearAllButThis(pKeepIndex);
        }
    }

    public void clearPlaneStorage () {
        synchronized (planesLock) {
            mPlaneBuffer.clearAll();
        }
    }

    public void deleteImageById ( long pIndex ) {
        synchronized (imagesLock) {
            mImageBuffer.removeElement(pIndex);
        }
    }

    public void deletePlaneById ( long pIndex ) {
        synchronized (planesLock) {
            mPlaneBuffer.removeElement(pIndex);
        }
    }

    public IDnowImageInformation getBackImageInformation() {
        return backImageInformation;
    }

    public IDnowImageInformation getFrontImageInformation() {
        return frontImageInformation;
    }

    public IDnowImageBuffer getImageById ( long pIndex ) {
        synchronized (imagesLock) {
            return mImageBuffer.getElementById(pIndex);
        }
    }

    /**
     * With pAndDelete true, the read and the removal happen under one lock hold, so no other
     * thread can fetch or delete the same element in between.
     */
    public IDnowImageBuffer getLastImage ( boolean pAndDelete ) {
        synchronized (imagesLock) {
            return mImageBuffer.getLastElement(pAndDelete);
        }
    }

    public IDnowImageBuffer getLastPlane ( boolean pAndDelete ) {
        synchronized (planesLock) {
            return mPlaneBuffer.getLastElement(pAndDelete);
        }
    }

    public IDnowImageBuffer getPlaneById ( long pIndex ) {
        synchronized (planesLock) {
            return mPlaneBuffer.getElementById(pIndex);
        }
    }

    /**
     * Takes no lock and runs the listener on the caller's thread.
     */
    public void notifySecurityFrames ( IDnowImageBuffer frontPicture, IDnowImageBuffer backPicture ) {
        if ( securityFramesListener != null ) {
            securityFramesListener.onSecurityFrameAvailable( frontPicture, backPicture );
        }
    }

    /**
     *
     * @param pImage
     *          the image to push into the image buffer
     */
    public void pushNewImage ( IDnowImageBuffer pImage ) {
        synchronized (imagesLock) {
            mImageBuffer.pushElement(pImage);
        }
    }

    /**
     *
     * @param pPlane
     *          the plane to push into the plane buffer
     */
    public void pushNewPlane ( IDnowImageBuffer pPlane ) {
        synchronized (planesLock) {
            mPlaneBuffer.pushElement(pPlane);
        }
    }

    /**
     * Registering the same listener twice adds it twice, so it is notified twice per trigger. A
     * null pService throws NullPointerException from the switch.
     */
    public void registerDataCenterListener( IDnowDataCenterService pService, IDnowDataCenterListener pListener ) {
        switch ( pService ) {
            case IMAGE_SERVICE: {
                mImageServiceListeners.add(pListener);
                break;
            }
            case PLANE_SERVICE: {
                mPlaneServiceListeners.add(pListener);
                break;
            }
            case NETWORK_SERVICE: {
                mNetworkServiceListeners.add(pListener);
                break;
            }
            case MESSAGE_SERVICE: {
                mMessageServiceListeners.add(pListener);
                break;
            }
            default: {
                // NOOP
            }
        }
    }

    /**
     * The two buffers are cleared under their own locks one after the other, never with both locks
     * held. A reader can therefore briefly see empty images while the planes still hold data.
     */
    public void reset () {
        synchronized (imagesLock) {
            mImageBuffer.clearAll();
        }
        synchronized (planesLock) {
            mPlaneBuffer.clearAll();
        }
    }

    /**
     * Running this Runnable on a thread does nothing.
     */
    @Override
    public void run() {

    }

    /**
     * These two fields are assigned without a lock, unlike the buffers.
     */
    public void setBackImageInformation(IDnowImageInformation backImageInformation) {
        this.backImageInformation = backImageInformation;
    }

    public void setFrontImageInformation(IDnowImageInformation frontImageInformation) {
        this.frontImageInformation = frontImageInformation;
    }

    public void setSecurityFramesListener ( G securityFramesListener ) {
        this.securityFramesListener = securityFramesListener;
    }

    /**
     * Image listeners run while imagesLock is held. Their own calls into methods such as
     * getLastImage re-enter that monitor on the same thread, while pushNewImage from other threads
     * waits until every listener returns. The same holds for planes and planesLock.
     */
    public void triggerListeners () {
        synchronized (imagesLock) {
            informListeners(IDnowDataCenterService.IMAGE_SERVICE);
        }
        synchronized (planesLock) {
            informListeners(IDnowDataCenterService.PLANE_SERVICE);
        }
    }
}
