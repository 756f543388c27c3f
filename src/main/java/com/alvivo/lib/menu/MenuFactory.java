/*
 * Builds and caches IMenu instances per MenuType by reflection, deriving each class name from a
 * configured package path, the type's package name and its class name. All state is static and
 * shared: the controller, the product cache and the package path. getInstance must run first
 * because it creates the cache, and setClassPath and setAppController must run before any menu is
 * built. GetMenu looks up the cache and falls back to createMenu; CreateFullMenu and
 * CreateDefaultMenu fill the cache in bulk.
 */
package com.alvivo.lib.menu;

import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.util.Logger;
import com.alvivo.lib.util.factory.SimpleFactory;

public class MenuFactory {
    private final static String TAG = MenuFactory.class.getSimpleName();
    private static IAppController mAppCtrl;

    private static SimpleFactory<MenuType, IMenu> mMenuFactory;

    private static MenuFactory INSTANCE = null;

    private static String mDefaultPackagePath;

    public static void setAppController(IAppController appCtrl)
    {
        mAppCtrl = appCtrl;
    }

    /**
     * Instance method, but it writes a static field, so it changes the class name for every later
     * build.
     */
    public void setClassPath(String strPath)
    {
        mDefaultPackagePath = strPath;
    }

    private MenuFactory() {
    }

    public static MenuFactory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MenuFactory();
            // The cache is created only here, so CreateFullMenu, CreateDefaultMenu and GetMenu all
            // need getInstance to have run; otherwise mMenuFactory is null.
            mMenuFactory = new SimpleFactory<MenuType, IMenu>();
        }
        return INSTANCE;
    }

    private IMenu createMenu(MenuType type) {

        IMenu menu = null;

        // For example, path "com.x", package "common" and class "Foo" give
        // "com.x.menu.common.Foo".
        String class_path = mDefaultPackagePath + ".menu." + type.toPackageName() + "." + MenuType.toClassNameByType(type);

        try {
            Class<?> tmp  = Class.forName(class_path);
            // Class.newInstance needs an accessible no-argument constructor; otherwise it throws
            // one of the exceptions caught below.
            menu = (IMenu) tmp.newInstance();

            ((IAppController.IAppCtrlListener)menu).setAppController(mAppCtrl);
            // The controller is set before clearing because initializeMenuItems may add items, and
            // that needs the controller.
            menu.allClearMenuItem();
            menu.setMenuTitle(type.toTitle());
            menu.setMenuId(type.toTypeId());
            // Only this path sets the previous menu type, to MODE; the bulk builders leave it
            // unset.
            menu.setPreMenuType(MenuType.MODE);
            // Registering the menu lets later GetMenu calls find it instead of building again.
            mMenuFactory.AddProduct(type, menu);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Null if any caught reflective step failed; a ClassCastException from the casts is not
        // caught and propagates.
        return menu;
    }

    /**
     * Returns how many menus were built; a type that fails is logged and skipped, and the loop
     * goes on.
     */
    public static int CreateFullMenu() {
        int create_cnt = 0;
        MenuType[] list = MenuType.values();
        for( MenuType obj : list ) {
            try {
                String class_path = mDefaultPackagePath + ".menu." + obj.toPackageName() + "." + MenuType.toClassNameByType(obj);
                Class<?> tmp  = Class.forName(class_path);
                IMenu menu = (IMenu) tmp.newInstance();
                ((IAppController.IAppCtrlListener)menu).setAppController(mAppCtrl);
                menu.allClearMenuItem();
                menu.setMenuTitle(obj.toTitle());
                menu.setMenuId(obj.toTypeId());
                mMenuFactory.AddProduct(obj, menu);
                ++create_cnt;

            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch(ClassNotFoundException e) {
                // Logs that no class file matches the built name before printing the trace.
                Logger.d(TAG,"해당하는 이름의 클래스파일을 찾을 수 없습니다.");
                e.printStackTrace();
            } catch(IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return create_cnt;
    }

    public static int CreateDefaultMenu() {
        int create_cnt = 0;
        MenuType[] list = MenuType.values();
        for( MenuType obj : list ) {
            try {
                // Only types whose package name is "common" or "sp" are built; the others are
                // skipped and not counted.
                if (obj.toPackageName().equals("common") || obj.toPackageName().equals("sp")) {
                String class_path = mDefaultPackagePath + ".menu." + obj.toPackageName() + "." + MenuType.toClassNameByType(obj);
                Class<?> tmp = Class.forName(class_path);
                IMenu menu = (IMenu) tmp.newInstance();
                ((IAppController.IAppCtrlListener) menu).setAppController(mAppCtrl);
                menu.allClearMenuItem();
                menu.setMenuTitle(obj.toTitle());
                menu.setMenuId(obj.toTypeId());
                mMenuFactory.AddProduct(obj, menu);
                ++create_cnt;
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                Logger.d(TAG,"해당하는 이름의 클래스파일을 찾을 수 없습니다.");
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return create_cnt;
    }

    public IMenu GetMenu(MenuType type) {
        if(type == null) {
            Logger.e(TAG, "MenuType is NULL");
            return null;
        }

        // A null from CreateProduct leads to createMenu, which builds the menu and registers it.
        IMenu menu = mMenuFactory.CreateProduct(type);
        if (menu == null) {
            // Uses the static INSTANCE, which is set only by getInstance.
            menu = INSTANCE.createMenu(type);
        }
        return menu;
    }
}
