/*
 * A Dagger module with no provider methods, so it adds nothing to the graph.
 */
package com.jalretia.iris.di

import dagger.Module

@Module
class AppModule {
}
