/*
 * Scope annotation: bindings marked with it live once per GameComponent instance.
 */
package com.bramevio.whodidit.injection

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GameScope
