/*
 * Builds a PaymentAgent for the dependency graph. get() pulls a Context and an AppStateDao from
 * the two providers and hands them to the static providePaymentAgent, which calls the method on
 * the PaymentModule object. create() wraps two providers in a new factory, and the static method
 * also serves callers that already hold both values.
 */
package com.dalritor.voaplayer.di;

import android.content.Context;

import com.dalritor.voaplayer.database.dao.AppStateDao;
import com.dalritor.voaplayer.payment.PaymentAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidePaymentAgentFactory implements Factory<PaymentAgent> {
  private final Provider<Context> contextProvider;

  private final Provider<AppStateDao> appStateDaoProvider;

  public PaymentModule_ProvidePaymentAgentFactory(Provider<Context> contextProvider,
      Provider<AppStateDao> appStateDaoProvider) {
    this.contextProvider = contextProvider;
    this.appStateDaoProvider = appStateDaoProvider;
  }

  @Override
  public PaymentAgent get() {
    return providePaymentAgent(contextProvider.get(), appStateDaoProvider.get());
  }

  public static PaymentModule_ProvidePaymentAgentFactory create(Provider<Context> contextProvider,
      Provider<AppStateDao> appStateDaoProvider) {
    return new PaymentModule_ProvidePaymentAgentFactory(contextProvider, appStateDaoProvider);
  }

  public static PaymentAgent providePaymentAgent(Context context, AppStateDao appStateDao) {
    // A null return from the module method becomes a NullPointerException here, never a null
    // PaymentAgent.
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.providePaymentAgent(context, appStateDao));
  }
}
