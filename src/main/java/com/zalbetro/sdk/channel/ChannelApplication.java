/*
 * Declares the channel's Application class, inheriting WSdkApplication's behavior unchanged.
 */
package com.zalbetro.sdk.channel;

import com.almevio.wputao.WSdkApplication;

public class ChannelApplication extends WSdkApplication {

}
