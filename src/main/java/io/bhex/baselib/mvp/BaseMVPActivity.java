/*
 * Base activity that ties a presenter to the screen's lifecycle. onCreate builds the GeneralHelper
 * and gets the presenter from the subclass. It then runs initViews and passes this activity and
 * createView's result to the presenter's onUIReady. Start, resume, pause, stop and destroy are
 * each forwarded to the matching presenter callback, after the super call.
 */
package io.bhex.baselib.mvp;

import android.content.Intent;
import android.os.Bundle;

import io.bhex.sdk.data_manager.GeneralHelper;

import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;

public abstract class BaseMVPActivity< P extends BaseAppCompatActivity, V > extends BaseCoreActivity {
    /**
     * This stays null until onCreate assigns it, and every lifecycle override below dereferences
     * it.
     */
    public P presenter;


    public GeneralHelper dataManager;

    /** The same view lookup helper as dataManager; screens read it under this name. */
    public GeneralHelper viewFinder;

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        presenter.getClass();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        dataManager = new GeneralHelper( this );
        viewFinder = dataManager;
        // This is an unchecked cast, so createPresenter must return an object of the subclass's P
        // type.
        presenter = (P) createPresenter();
        // initViews runs before onUIReady, so views exist when createView hands the view to the
        // presenter.
        initViews();
        presenter.onUIReady( this, createView() );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told of destruction only after the activity's own teardown has run.
        presenter.onUIDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onUIPause();
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        presenter.getClass();
    }

    @Override
    public final void onRestoreInstanceState( Bundle savedInstanceState ) {
        super.onRestoreInstanceState( savedInstanceState );
        presenter.getClass();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onUIResume();
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        presenter.getClass();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onUIStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onUIStop();
    }

    /**
     * Supplies the presenter once per onCreate, before any views exist.
     */
    public abstract BaseAppCompatActivity createPresenter();

    /**
     * Supplies the view object that onUIReady receives. It is called after initViews.
     */
    public abstract ActiveCheckable createView();

    public abstract void initViews();
}
