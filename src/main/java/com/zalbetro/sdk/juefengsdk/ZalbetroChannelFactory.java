/*
 * Creates and holds one channel manager for the process. The manager's class is found by name at
 * run time and built through reflection. getInstance builds the shared factory lazily. register
 * must run before getChannelManager returns anything. The factory keeps the built manager for
 * later callers.
 */
package com.zalbetro.sdk.juefengsdk;

import android.content.Context;
import android.util.Log;

import com.melnetix.base.ChannelBaseManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

class ZalbetroChannelFactory {
    private static ZalbetroChannelFactory instance = null;
    private ChannelBaseManager channelManager;
    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the check inside the lock stops two threads that race past the first check from each
     * creating a factory.
     */
    static ZalbetroChannelFactory getInstance(){
        if (instance == null){
            synchronized (ZalbetroChannelFactory.class){
                if (instance == null){
                    instance=new ZalbetroChannelFactory();
                }
            }
        }
        return instance;
    }

    private ZalbetroChannelFactory(){

    }

    /**
     * Looks up the class through the given context's class loader, takes its public constructor
     * that accepts a Context, and stores the new object. The class must extend ChannelBaseManager.
     * Calling register again replaces the manager stored before.
     */
    public void register(Context context){
        ClassLoader classLoader=context.getClassLoader();
        Class channelBaseManager=null;
        Constructor<ChannelBaseManager> constructor=null;
        try {
            Log.d("JFSDK","register 1");
            channelBaseManager=classLoader.loadClass("com.zalbetro.sdk.manager.ChannelManager");
            Log.d("JFSDK","register 2");
            constructor = channelBaseManager.getConstructor(Context.class);
            Log.d("JFSDK","register 3");
            channelManager = constructor.newInstance(context);
            Log.d("JFSDK","register 4");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns null until a register call has succeeded.
     */
    public ChannelBaseManager getChannelManager(){
        return channelManager;
    }
}
