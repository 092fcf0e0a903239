/*
 * Holds a response code, a debug message and a status code. createDefault returns a
 * ResponseBuilder preset to status 0 and an empty message, and toString prints the code through
 * zzc.zzk followed by the message.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzc;

public final class ResponseResult {

    public int responseCode;
    public String debugMessage;
    public int statusCode;

    public static ResponseBuilder createDefault() {
        ResponseBuilder builder = new ResponseBuilder();
        builder.statusCode = 0;
        builder.debugMessage = "";
        return builder;
    }

    @Override
    public final String toString() {
        return ComposeSlotReuse.concat("Response Code: ", zzc.zzk(this.responseCode), ", Debug Message: ", this.debugMessage);
    }
}
