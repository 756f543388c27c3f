package com.alvivo.lib.contents;

import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.Logger;
import com.alvivo.lib.util.factory.SimpleFactory;

/**
 * Measurement Type 별 컨텐츠 화면을 리플렉션으로 생성하고 보관하는 팩토리입니다.
 */
public class ContentsFactory {

    private static final String TAG = ContentsFactory.class.getSimpleName();
    private static ContentsFactory INSTANCE = null;

    private static SimpleFactory<MeasurementType, Store_F.IView_F> mContentsFactory;
    private static String mDefaultClassPath;

    /**
     * 기본이 되는 클래스 패스를 지정합니다.
     * 이렇게 지정된 클래스 패스를 기반으로 클래스를 생성하게 됩니다.
     *
     * @param path 기본 클래스 패스
     */
    public static void setClassPath(String path) {
        // This must be set before a view is built for an uncached type, because every reflective
        // class name starts with it.
        mDefaultClassPath = path;
    }

    private ContentsFactory() {
    }

    public static ContentsFactory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ContentsFactory();

            mContentsFactory = new SimpleFactory<MeasurementType, Store_F.IView_F>();
        }

        return INSTANCE;
    }

    /**
     * Data Store를 다시 등록한다.
     * @param store 등록할 Data Store
     */
    public void SetDataStoreRefresh(Store_F store) {

        for ( Store_F.IView_F v : mContentsFactory.GetAllItems() ) {
            v.setDataStore(store);
        }
    }

    /**
     * 컨텐츠 View를 초기화시키는 함수
     * @param store 등록된 View를 해제할 Data Store
     */
    public synchronized void SetContentsAllClear(Store_F store) {
        // A null store returns early, so no view is unregistered or removed.
        if(store == null) return;

        if( mContentsFactory.GetAllItems() != null && mContentsFactory.GetAllItems().size() > 0 ) {
            for ( Store_F.IView_F v : mContentsFactory.GetAllItems() ) {
                // Views are unregistered before removal so that none stays registered with the
                // store after it leaves the factory.
                if ( v != null && store.isRegisteredView(v) )
                    store.unRegisterView(v);
            }
        }

        // Every type is deleted, including types that were never created.
        for(MeasurementType measurementType: MeasurementType.values()){
            mContentsFactory.DeleteProduct(measurementType);
        }
    }

    /**
     * 컨텐츠 화면을 만드는 곳으로써 기본 패키지관련한 곳에서만 사용한다.
     * 리플렉션을 통하여 컨텐츠 화면을 만드는 곳이다.
     */
    private Store_F.IView_F createContent(MeasurementType type) {
        Store_F.IView_F contents = null;

        // The name is base path + ".contents." + the type's package name + "." + the type's class
        // name. A null base path makes the name start with "null".
        String class_path = mDefaultClassPath + ".contents."
                + type.toPackageName() + "." + MeasurementType.toClassNameByType(type);

        try {
            Class<?> contentClass = Class.forName(class_path);

            // The class needs an accessible no-argument constructor and must implement IView_F.
            contents = (Store_F.IView_F) contentClass.newInstance();

            // Only a successfully built view is stored. On any caught failure, null is returned
            // and nothing is stored.
            mContentsFactory.AddProduct(type, contents);

        } catch (ClassNotFoundException e) {
            Logger.d(TAG, "해당하는 이름의 클래스파일을 찾을 수 없습니다. : " + class_path);
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return contents;
    }

    private Store_F.IView_F createContent(MeasurementType type, Class mClass) {
        Store_F.IView_F contents = null;

        String class_path = mClass.getName();

        try {
            Class<?> contentClass = Class.forName(class_path);

            contents = (Store_F.IView_F) contentClass.newInstance();

            mContentsFactory.AddProduct(type, contents);

        } catch (ClassNotFoundException e) {
            Logger.d(TAG, "해당하는 이름의 클래스파일을 찾을 수 없습니다. : " + class_path);
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return contents;
    }

    /**
     * 컨텐츠 화면을 만드는 곳으로써 사용자가 본인이 개발한 프로젝트에서 클래스 패스를 커스터마이징하기 위한 용도
     * 리플렉션을 통하여 컨텐츠 화면을 만드는 곳이다.
     */
    private Store_F.IView_F createContentByPath(MeasurementType type, String classPath) {
        Store_F.IView_F contents = null;

        String class_path = classPath + ".contents."
                + type.toPackageName() + "." + MeasurementType.toClassNameByType(type);

        try {
            Class<?> contentClass = Class.forName(class_path);

            contents = (Store_F.IView_F) contentClass.newInstance();

            mContentsFactory.AddProduct(type, contents);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return contents;
    }

    /**
     * Measurement Type에 따른 컨텐츠 화면을 가져온다.<br>
     *
     * 해당 컨텐츠가 팩토리에 존재하는지를 먼저 확인하고 존재하지 않으면 패키지의 컨텐츠를 우선적으로 생성하도록 한다.
     */
    public Store_F.IView_F getContent(IAppController appCtrl, IAppController.IMeasurementType type) {
        if (type == null) {
            Logger.e(TAG, "MeasurementType is NULL");
            return null;
        }

        Store_F.IView_F content = null;

        // The type must be a MeasurementType or the cast fails. A null result means no view is
        // stored for this type, so one is built and stored.
        content = mContentsFactory.CreateProduct((MeasurementType) type);

        if (content == null) {
            content = INSTANCE.createContent((MeasurementType) type);
        }

        if (content != null) {
            // The store is set on every fetch, so a reused view always gets the controller's
            // current store.
            content.setDataStore((Store_F) appCtrl.GetDataStore());
        }

        return content;
    }

    /**
     * 직접 만든 컨텐츠 화면을 가져올때 사용한다.<br>
     *
     * @param mClass 생성할 컨텐츠 클래스
     */
    public Store_F.IView_F getContent(IAppController appCtrl, MeasurementType type, Class mClass) {
        if (mClass == null) {
            Logger.e(TAG, "Class Path is NULL");
            return null;
        }

        Store_F.IView_F content = null;

        // This always makes a new instance, even when a view is already stored for this type.
        content = INSTANCE.createContent(type, mClass);

        if (content != null) {
            content.setDataStore((Store_F) appCtrl.GetDataStore());
        }
        return content;
    }
}
