package com.valdevia.router.remote;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import unnamed.HostService;
import unnamed.RemoteCommandExecutor;

/**
 * A process's door for the other processes: call() answers a Bundle whose "binder" is a
 * BinderParcel of a HostService that runs RemoteCmds on this process's services.
 */
public class RemoteProvider extends ContentProvider {
    public final HostService.Stub binder = new HostService.Stub() {
        @Override
        public RemoteResult execute(RemoteCmd cmd) {
            return RemoteCommandExecutor.execute(cmd);
        }

        @Override
        public void dispatch(RemoteCmd cmd) {
            execute(cmd);
        }
    };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("binder", new BinderParcel(binder));
        return bundle;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
