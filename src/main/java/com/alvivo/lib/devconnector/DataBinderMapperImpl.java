package com.alvivo.lib.devconnector;

/** Mapper of this module, which binds no layout of its own through data binding. */
public class DataBinderMapperImpl extends com.alvivo.lib.DataBinderMapperImpl {
}
