/*
 * Creates WhatsNewViewModel for Dagger from two dependencies, a VoaplayerCommon and an
 * ArticleDigestRepository, each held as a provider. The constructor and create only store the
 * providers; get resolves both in that order and passes the results to newInstance, which runs the
 * two-argument constructor.
 */
package com.dalritor.voaplayer.ui.screen.whatsnew;

import com.dalritor.voaplayer.common.VoaplayerCommon;
import com.dalritor.voaplayer.repository.ArticleDigestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WhatsNewViewModel_Factory implements Factory<WhatsNewViewModel> {
  private final Provider<VoaplayerCommon> commonProvider;

  private final Provider<ArticleDigestRepository> articleDigestRepositoryProvider;

  public WhatsNewViewModel_Factory(Provider<VoaplayerCommon> commonProvider,
      Provider<ArticleDigestRepository> articleDigestRepositoryProvider) {
    this.commonProvider = commonProvider;
    this.articleDigestRepositoryProvider = articleDigestRepositoryProvider;
  }

  @Override
  public WhatsNewViewModel get() {
    // Both providers are read on every call, so each new view model gets whatever the bindings
    // yield at that moment; the argument order must match the constructor's.
    return newInstance(commonProvider.get(), articleDigestRepositoryProvider.get());
  }

  public static WhatsNewViewModel_Factory create(Provider<VoaplayerCommon> commonProvider,
      Provider<ArticleDigestRepository> articleDigestRepositoryProvider) {
    return new WhatsNewViewModel_Factory(commonProvider, articleDigestRepositoryProvider);
  }

  public static WhatsNewViewModel newInstance(VoaplayerCommon common,
      ArticleDigestRepository articleDigestRepository) {
    return new WhatsNewViewModel(common, articleDigestRepository);
  }
}
