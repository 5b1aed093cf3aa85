package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.zac;

import app.parcelio.ParcelReader;

/**
 * Creator for zac.
 */
public final class ZacCreator implements Parcelable.Creator<zac> {
    @Override
    public final zac createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);

        int versionCode = 0;
        String className = null;
        int typeIn = 0;

        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            char c1 = (char) readHeader;
            if (c1 != '\u0001') {
                if (c1 != '\u0002') {
                    if (c1 != '\u0003') {
                        ParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        typeIn = ParcelReader.readInt(parcel, readHeader);
                    }
                } else {
                    className = ParcelReader.createString(parcel, readHeader);
                }
            } else {
                versionCode = ParcelReader.readInt(parcel, readHeader);
            }
        }
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zac(versionCode, className, typeIn);
    }

    @Override
    public final zac[] newArray(int i) {
        return new zac[i];
    }
}
