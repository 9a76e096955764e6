/*
 * Sustituto del servidor de Backendless, que no se puede tener aqui: atiende en 127.0.0.1 el envio
 * de correos del cliente com.backendless 3.0.20.1 (CustomersEmailService.send, en AMF sobre HTTP,
 * leido y escrito con el propio weborb del cliente). Cada correo aceptado se escribe como un archivo
 * en la bandeja de salida; lo que un servicio de correo rechaza vuelve como falla al cliente.
 *
 * Solo: java -cp <clases>:<backendless-3.0.20.1.jar> backendless.ServidorBackendless [puerto] [bandeja]
 */
package backendless;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import weborb.message.Body;
import weborb.message.Header;
import weborb.message.Message;
import weborb.reader.MessageDataReader;
import weborb.types.IAdaptingType;
import weborb.types.Types;
import weborb.util.io.Serializer;
import weborb.v3types.AckMessage;
import weborb.v3types.ErrMessage;
import weborb.v3types.ReqMessage;
import weborb.v3types.V3Message;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Map;

public class ServidorBackendless {

    private static final String SERVICIO_CORREO = "com.backendless.services.mail.CustomersEmailService";
    private static final String CORREO_VALIDO = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private final HttpServer servidor;
    private final File bandeja;

    public ServidorBackendless(int puerto, File bandeja) throws IOException {
        Types.addClientClassMapping("flex.messaging.messages.AcknowledgeMessage", AckMessage.class);
        Types.addClientClassMapping("flex.messaging.messages.ErrorMessage", ErrMessage.class);
        this.bandeja = bandeja;
        bandeja.mkdirs();
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        servidor.createContext("/", this::atender);
        servidor.start();
    }

    /**
     * URL para Backendless.setUrl.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/api";
    }

    public void detener() {
        servidor.stop(0);
    }

    private void atender(HttpExchange intercambio) throws IOException {
        V3Message respuesta;
        try {
            Message peticion = new MessageDataReader().readMessage(intercambio.getRequestBody());
            Object dato = ((Object[]) peticion.getRequestBodyData())[0];
            ReqMessage mensaje = (ReqMessage) ((IAdaptingType) dato).defaultAdapt();
            try {
                enviar(mensaje);
                respuesta = new AckMessage(mensaje.messageId, mensaje.clientId, null, new Hashtable());
            } catch (IllegalArgumentException e) {
                respuesta = falla(mensaje.messageId, e.getMessage());
            }
        } catch (Exception e) {
            respuesta = falla(null, "Peticion ilegible: " + e);
        }

        // El mismo sobre que arma el cliente, con la respuesta como dato
        byte[] bytes;
        try {
            Message mensajeRespuesta = new Message(3f, new Header[0], new Body[]{new Body("null", "null", -1, null)});
            mensajeRespuesta.setRequestBodyData(new Object[]{respuesta});
            bytes = Serializer.toBytes(mensajeRespuesta, 1);
        } catch (Exception e) {
            throw new IOException(e);
        }
        intercambio.getResponseHeaders().set("Content-type", "application/x-amf");
        intercambio.sendResponseHeaders(200, bytes.length);
        try (OutputStream salida = intercambio.getResponseBody()) {
            salida.write(bytes);
        }
    }

    /**
     * Argumentos de send: appId, version, asunto, partes del cuerpo, destinatarios, adjuntos.
     */
    private void enviar(ReqMessage mensaje) throws Exception {
        // Only the email send of CustomersEmailService is served by this stub. Any other service
        // or operation comes back as a fault with code 400, whereas Backendless itself offers many
        // other services.
        if (!SERVICIO_CORREO.equals(mensaje.source) || !"send".equals(mensaje.operation)) {
            throw new IllegalArgumentException("Servicio no disponible: " + mensaje.source + "." + mensaje.operation);
        }
        Object[] argumentos = (Object[]) ((Object[]) mensaje.body.body)[0];
        String asunto = (String) adaptar(argumentos[2]);
        Map<?, ?> partes = (Map<?, ?>) adaptar(argumentos[3]);
        Object[] destinatarios = (Object[]) adaptar(argumentos[4]);

        Object html = partes.get("htmlMessage");
        Object texto = partes.get("textMessage");
        String cuerpo = html != null ? html.toString() : texto != null ? texto.toString() : "";
        if (cuerpo.trim().isEmpty()) {
            throw new IllegalArgumentException("El correo no tiene cuerpo");
        }
        StringBuilder para = new StringBuilder();
        for (Object destinatario : destinatarios) {
            if (!String.valueOf(destinatario).matches(CORREO_VALIDO)) {
                throw new IllegalArgumentException("Destinatario invalido: " + destinatario);
            }
            para.append(para.length() > 0 ? ", " : "").append(destinatario);
        }

        String correo = "Para: " + para + "\nAsunto: " + asunto + "\n\n" + cuerpo + "\n";
        File archivo = File.createTempFile("correo-", ".txt", bandeja);
        Files.write(archivo.toPath(), correo.getBytes(StandardCharsets.UTF_8));
    }

    private static Object adaptar(Object valor) throws Exception {
        return valor instanceof IAdaptingType ? ((IAdaptingType) valor).defaultAdapt() : valor;
    }

    private static ErrMessage falla(String correlacion, String motivo) {
        ErrMessage falla = new ErrMessage();
        falla.correlationId = correlacion;
        falla.faultCode = "400";
        falla.faultString = motivo;
        falla.faultDetail = motivo;
        falla.rootCause = null;
        return falla;
    }

    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File bandeja = new File(args.length > 1 ? args[1] : "bandeja");
        ServidorBackendless servidor = new ServidorBackendless(puerto, bandeja);
        System.out.println("Servidor en " + servidor.getUrl() + ", bandeja " + bandeja.getAbsolutePath());
    }
}
