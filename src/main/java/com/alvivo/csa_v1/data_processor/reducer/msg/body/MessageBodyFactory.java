/*
 * A single enum instance caches message bodies by class name: GetBody asks the shared
 * SimpleFactory first, and on a miss it builds the named class by reflection and registers it.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.alvivo.lib.util.factory.SimpleFactory;

public enum MessageBodyFactory {
    INSTANCE;

    private SimpleFactory<String, Object> mFactory = new SimpleFactory<String, Object>();

    /**
     * Returns null for a null name or when loading or no-arg construction fails; the cast to T is
     * unchecked, so a type mismatch surfaces only at the caller's assignment.
     */
    public <T> T GetBody(String msg_name) {
        Object body = null;
        if(msg_name==null)
            return null;
        body = mFactory.CreateProduct(msg_name);
        if (body == null) {
            try {
                body = INSTANCE.createBody(Class.forName(msg_name).newInstance());
            } catch (Exception e) {
                body = null;
            }
        }
        return (T)body;
    }
    public <T>T createBody(T body){

        mFactory.AddProduct(body.getClass().getName(), body);
        return (T)mFactory.CreateProduct(body.getClass().getName());
    }
}
